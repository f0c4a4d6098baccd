/*
 * Plain bean with ten private fields and matching getters and setters, with no checks or
 * conversions. Every field is null until set.
 */
package com.qf.pojo.sdk;

import java.util.Map;

/**
 * Payment notification: the outcome of a payment, sent to the platform for confirmation.
 */
public class NotifyReq extends QfReqBase {
	private String payType;
	private String cpOrderId;
	/**
	 * 平台订单号
	 */
	private String tradeSn;
	/**
	 * Boxed Integer, like amount, so an unset value stays null instead of reading as 0. The code
	 * field below is a String, while status is numeric.
	 */
	private Integer status;
	private String code;
	private Integer amount;
	private String currency;
	private String productName;
	/**
	 * 透传给cp的数据
	 */
	private String cpData;
	/**
	 * Holds the caller's map itself, not a copy, so later changes to that map show in this
	 * request.
	 */
	private Map<String, String> extInfo;

	public Integer getAmount() {
		return amount;
	}

	public String getCode() {
		return code;
	}

	public String getCpData() {
		return cpData;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	public String getCurrency() {
		return currency;
	}

	public Map<String, String> getExtInfo() {
		return extInfo;
	}

	public String getPayType() {
		return payType;
	}

	public String getProductName() {
		return productName;
	}

	public Integer getStatus() {
		return status;
	}

	public String getTradeSn() {
		return tradeSn;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCpData(String cpData) {
		this.cpData = cpData;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setExtInfo(Map<String, String> extInfo) {
		this.extInfo = extInfo;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setTradeSn(String tradeSn) {
		this.tradeSn = tradeSn;
	}
}
