/*
 * Order reply that adds an order id, a notify URL and a string map of result fields to CommnResp's
 * code and message. JsonCodecTest shows a number in result decoded as a string, so 600 arrives as
 * "600".
 */
package com.bw.gamecomb.lite.model;

import java.util.Map;

/*下单返回*/
public class PayResp extends CommnResp {
	private String bwOrderId;
	private String notifyUrl;
	private Map<String, String> result;

	public String getBwOrderId() {
		return bwOrderId;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public Map<String, String> getResult() {
		return result;
	}

	public void setBwOrderId(String bwOrderId) {
		this.bwOrderId = bwOrderId;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setResult(Map<String, String> result) {
		this.result = result;
	}
}
