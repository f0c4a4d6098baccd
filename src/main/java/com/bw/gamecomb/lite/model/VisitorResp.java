/*
 * Visitor login response that adds a boxed numeric user id, null until set, to CommnResp.
 */
package com.bw.gamecomb.lite.model;

/**
 * <p>游客登录响应</p>
 *
 */
public class VisitorResp extends CommnResp {

	private Integer userNumId;

	public Integer getUserNumId() {
		return userNumId;
	}

	public void setUserNumId(Integer userNumId) {
		this.userNumId = userNumId;
	}
	
}
