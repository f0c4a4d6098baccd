/*
 * One charge-order row: order id, amount paid, time, charge channel, state and sn, all strings. It
 * is Serializable, and because every field is a String, default Java serialization covers all of
 * them.
 */
package com.bw.gamecomb.lite.model;

import java.io.Serializable;

public class OrderItem implements Serializable {
	private String orderId;
	/**
	 * Money is kept as text, so callers parse it themselves; nothing here checks its format or
	 * sign.
	 */
	private String payMoney;
	private String orderTime;
	private String chargeChannel;
	private String orderState;
	private String sn;

	public String getChargeChannel() {
		return chargeChannel;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderState() {
		return orderState;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getPayMoney() {
		return payMoney;
	}
	
	public String getSn() {
		return sn;
	}

	public void setChargeChannel(String chargeChannel) {
		this.chargeChannel = chargeChannel;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

}
