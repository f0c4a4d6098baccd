/*
 * Carries a purchase reply: the remaining balance as a string, and a status code kept in this
 * class's own field behind the overridden getCode and setCode.
 */
package com.bw.gamecomb.lite.model;

/*购买道具返回*/
public class BuyResp extends CommnResp {
	private Integer code;// 状态码返回
	private String balance;

	public String getBalance() {
		return balance;
	}

	@Override
	public Integer getCode() {
		return code;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	@Override
	public void setCode(Integer code) {
		this.code = code;
	}

}
