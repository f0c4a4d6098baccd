/*
 * Base reply bean with a status code and a message, both null until set. The reply models extend
 * it.
 */
package com.bw.gamecomb.lite.model;

/*返回的公共父类*/
public class CommnResp {
	private Integer code;// 状态码返回
	private String msg;// 状态信息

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
