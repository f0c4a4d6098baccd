/*
 * Sends an order request built from PayParams and the pay type, then keeps the order id, notify
 * URL and result map from the response for the getters. A failed request returns -1 and leaves the
 * fields from any earlier call.
 */
package com.bw.gamecomb.lite.api;

import com.bw.gamecomb.lite.model.PayReq;
import com.bw.gamecomb.lite.model.PayResp;

import java.util.Map;

public class PayApi extends BaseApi {
	PayResp payResp;
	String bwOrderId;
	String notifyUrl;
	Map<String, String> result;

	/**
	 * @param payType
	 * @param payParams
	 * @throws Exception 
	 */
	public int pay(String payType, PayParams payParams) throws Exception
	{
		PayReq req = new PayReq();
		req.setPayType(payType);
		req.setGameId(payParams.gameId);
		req.setChannelId(payParams.channelId);
		req.setUserId(payParams.userId);
		req.setOrderId(payParams.orderId);
		req.setProduct(payParams.product);
		req.setRechargeAmount(payParams.rechargeAmount);
		req.setConsumeAmount(payParams.consumeAmount);
		// A null currency is sent as RMB and a null back URL as a fixed default, so the request
		// always carries both values.
		req.setCurrency(payParams.currency == null ? "RMB" : payParams.currency);
		req.setGameServerZone(payParams.gameServerZone);
		req.setExtra(payParams.extra);
		req.setBackUrl(payParams.backUrl == null ? "http://bwsdkwebviewclose" : payParams.backUrl);
		req.setPayInfo(payParams.payInfo);
		PayResp resp = (PayResp) post("/json_order.do", req, PayResp.class);
		if(resp == null)
			return getCode();
		payResp = resp;
		code = resp.getCode();
		// 服务器返回 0 时改用 20 作为结果码
		if(code == 0){
			code = 20;
		}
		message = resp.getMsg();
		bwOrderId = resp.getBwOrderId();
		notifyUrl = resp.getNotifyUrl();
		result = resp.getResult();
		return getCode();
	}
	
	public String getBwOrderId() {
		return bwOrderId;
	}
	
	public String getNotifyUrl() {
		return notifyUrl;
	}
	
	public Map<String, String> getResult() {
		return result;
	}
}
