/*
 * Holds a balance query for one user and order as two strings on top of CommnReq, with no checks
 * on either.
 */
package com.bw.gamecomb.lite.model;

/*余额查询请求*/
public class BalanceReq extends CommnReq {
	private String userId;
	private String orderId;

	public String getOrderId() {
		return orderId;
	}

	public String getUserId() {
		return userId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
