/*
 * Asks for a user's consume records; pid is a primitive int, so it reads 0 until setPid runs.
 */
package com.bw.gamecomb.lite.model;

public class ConsumeRecordReq extends CommnReq {
	private String userId;
	private int pid;

	public int getPid() {
		return pid;
	}

	public String getUserId() {
		return userId;
	}

	public void setPid(int pId) {
		this.pid = pId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
