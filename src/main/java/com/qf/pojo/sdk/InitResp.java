package com.qf.pojo.sdk;

/**
 * Initialisation reply: the pay type the server chose.
 */
public class InitResp extends QfRespBase {
	/**
	 * Stays null when the reply carries no payType.
	 */
	private String payType;

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}
}
