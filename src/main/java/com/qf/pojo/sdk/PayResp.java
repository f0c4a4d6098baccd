package com.qf.pojo.sdk;

import java.util.Map;

/**
 * Payment reply: the platform order id, the notify URL and free-form result fields.
 */
public class PayResp extends QfRespBase {
	/**
	 * Stays null when the reply carries no pltOrderId, as do the other fields.
	 */
	private String pltOrderId;
	private String notifyUrl;
	private Map<String, String> result;

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public String getPltOrderId() {
		return pltOrderId;
	}

	public Map<String, String> getResult() {
		return result;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setPltOrderId(String pltOrderId) {
		this.pltOrderId = pltOrderId;
	}

	public void setResult(Map<String, String> result) {
		this.result = result;
	}
}
