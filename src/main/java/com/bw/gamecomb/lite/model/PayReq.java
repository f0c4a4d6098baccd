/*
 * Carries a payment request: return URL, pay type, order, product and an extra string; the user,
 * game, channel and server zone; the currency; recharge and consume amounts; and a pay-info map.
 * The amounts are boxed Integers, so null means not set rather than zero. Unlike BuyReq, this
 * object owns its map and fills it by copying.
 */
package com.bw.gamecomb.lite.model;

import java.util.HashMap;
import java.util.Map;

/*支付请求*/
public class PayReq extends CommnReq {

	private String backUrl;
	private String payType;
	private String orderId;
	private String product;
	private String extra;
	
	private String userId;
	private String gameId;
	private String channelId;// 渠道标识
	private String gameServerZone;
	private String currency;// 商户币种
	/**
	 * Boxed, so reading it into an int while still unset throws NullPointerException.
	 */
	private Integer rechargeAmount;
	private Integer consumeAmount;
	
	/**
	 * Final and created here, so getPayInfo never returns null and always hands back this same
	 * map.
	 */
	private final HashMap<String, String> payInfo = new HashMap<String, String>();

	public String getBackUrl() {
		return backUrl;
	}

	public String getChannelId() {
		return channelId;
	}

	public Integer getConsumeAmount() {
		return consumeAmount;
	}

	public String getCurrency() {
		return currency;
	}

	public String getExtra() {
		return extra;
	}

	public String getGameId() {
		return gameId;
	}

	public String getGameServerZone() {
		return gameServerZone;
	}

	public String getOrderId() {
		return orderId;
	}

	public Map<String, String> getPayInfo() {
		return payInfo;
	}

	public String getPayType() {
		return payType;
	}

	public String getProduct() {
		return product;
	}

	public Integer getRechargeAmount() {
		return rechargeAmount;
	}

	public String getUserId() {
		return userId;
	}

	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setConsumeAmount(Integer consumeAmount) {
		this.consumeAmount = consumeAmount;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setGameServerZone(String gameServerZone) {
		this.gameServerZone = gameServerZone;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * Clears before copying, so entries from an earlier call do not linger, and a null argument
	 * leaves the map empty. Later changes to the caller's map do not reach this one.
	 */
	public void setPayInfo(Map<String, String> thePayInfo) {
		payInfo.clear();
		if (thePayInfo != null)
			payInfo.putAll(thePayInfo);
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setRechargeAmount(Integer rechargeAmount) {
		this.rechargeAmount = rechargeAmount;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
