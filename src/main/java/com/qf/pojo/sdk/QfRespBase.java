/*
 * Holds the response code and message common to SDK responses, both null until set.
 */
package com.qf.pojo.sdk;

public class QfRespBase {
	/**
	 * 响应码
	 */
	protected Integer code;
	/**
	 * 响应消息
	 */
	protected String msg;

	public Integer getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
