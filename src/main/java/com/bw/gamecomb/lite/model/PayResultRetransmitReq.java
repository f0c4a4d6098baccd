/*
 * Carries a payment-result resubmission on top of CommnReq: status, code, order, channel, game,
 * user and trade identifiers, a notify URL, and extra string pairs. Each field is set and read on
 * its own with no checks, so strings stay null and status 0 until set.
 */
package com.bw.gamecomb.lite.model;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>支付结果重新提交请求</p>
 */
public class PayResultRetransmitReq extends CommnReq{

	private int status;
	private String code;
	private String bwOrderId;
	private String channelId;
	private String gameId;
	private String notifyUrl;
	private String userId;
	private String tradeSn;
	/**
	 * Created once and never replaced; getExtInfo hands out this same map, so callers edit it in
	 * place.
	 */
	private final HashMap<String, String> extInfo = new HashMap<String, String>();
	public String getBwOrderId() {
		return bwOrderId;
	}
	public String getChannelId() {
		return channelId;
	}
	public String getCode() {
		return code;
	}
	public HashMap<String, String> getExtInfo() {
		return extInfo;
	}
	public String getGameId() {
		return gameId;
	}
	public String getNotifyUrl() {
		return notifyUrl;
	}
	public int getStatus() {
		return status;
	}
	public String getTradeSn() {
		return tradeSn;
	}
	public String getUserId() {
		return userId;
	}
	public void setBwOrderId(String bwOrderId) {
		this.bwOrderId = bwOrderId;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * Copies entries instead of keeping the caller's map: it clears first, so null leaves the map
	 * empty and later changes to the argument are not seen here.
	 */
	public void setExtInfo(Map<String, String> theExtInfo){
		extInfo.clear();
		if ( theExtInfo != null ) {
			extInfo.putAll(theExtInfo);
		}
	}
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setTradeSn(String tradeSn) {
		this.tradeSn = tradeSn;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
