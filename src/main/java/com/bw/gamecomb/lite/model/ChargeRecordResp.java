/*
 * Returns one batch of charge records as OrderItem entries. totalNum is set on its own rather than
 * derived from the list, so it may differ from orderItemList's size, and the list is null until
 * set.
 */
package com.bw.gamecomb.lite.model;

import java.util.ArrayList;

public class ChargeRecordResp extends CommnResp {

	private int totalNum;
	private ArrayList<OrderItem> orderItemList;

	public ArrayList<OrderItem> getOrderItemList() {
		return orderItemList;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setOrderItemList(ArrayList<OrderItem> orderItemList) {
		this.orderItemList = orderItemList;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

}
