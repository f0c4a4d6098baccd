/*
 * Carries the fields of a payment request, adding order, amount, currency, product, callback and
 * zone data to the application, channel and device fields inherited from QfReqBase. Callers fill
 * it through setters and read it back through getters, and no field is checked or given a default
 * here.
 */
package com.qf.pojo.sdk;

import java.util.HashMap;

public class PayReq extends QfReqBase {
	/**
	 * 支付方式
	 */
	private String payType;
	/**
	 * cp订单号
	 */
	private String cpOrderId;
	/**
	 * 充值金额
	 */
	private Integer chargeAmount;
	/**
	 * 结算金额
	 */
	private Integer consumeAmount;
	/**
	 * 货币类型
	 */
	private String currency;
	/**
	 * 产品信息
	 */
	private String product;
	/**
	 * 返回URL
	 */
	private String callBackUrl;
	/**
	 * 额外透传
	 */
	private String extra;
	/**
	 * 区服信息
	 */
	private String gameServerZone;
	/**
	 * Free-form string pairs. The map passed to setPayInfo is stored as is and returned by
	 * getPayInfo, so changes made through either side are seen by the other.
	 */
	private HashMap<String, String> payInfo;

	public String getCallBackUrl() {
		return callBackUrl;
	}

	public Integer getChargeAmount() {
		return chargeAmount;
	}

	public Integer getConsumeAmount() {
		return consumeAmount;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	public String getCurrency() {
		return currency;
	}

	public String getExtra() {
		return extra;
	}

	public String getGameServerZone() {
		return gameServerZone;
	}

	public HashMap<String, String> getPayInfo() {
		return payInfo;
	}

	public String getPayType() {
		return payType;
	}

	public String getProduct() {
		return product;
	}

	public void setCallBackUrl(String callBackUrl) {
		this.callBackUrl = callBackUrl;
	}

	public void setChargeAmount(Integer chargeAmount) {
		this.chargeAmount = chargeAmount;
	}

	public void setConsumeAmount(Integer consumeAmount) {
		this.consumeAmount = consumeAmount;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setGameServerZone(String gameServerZone) {
		this.gameServerZone = gameServerZone;
	}

	public void setPayInfo(HashMap<String, String> payInfo) {
		this.payInfo = payInfo;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	@Override
	public String toString() {
		// Lists only the fields declared in this class, not appId, channelId, deviceId or device.
		// Unset fields print as null, and payInfo prints in HashMap's own form, for example {k=v}.
		return "PayReq [payType=" + payType + ", cpOrderId=" + cpOrderId + ", chargeAmount=" + chargeAmount + ", consumeAmount=" + consumeAmount + ", currency=" + currency + ", product=" + product
				+ ", callBackUrl=" + callBackUrl + ", extra=" + extra + ", gameServerZone=" + gameServerZone + ", payInfo=" + payInfo + "]";
	}

}
