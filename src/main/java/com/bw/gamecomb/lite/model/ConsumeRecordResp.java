/*
 * Returns one batch of consume records as ConsumeItem rows. totalNum is stored apart from the list
 * rather than computed from its size, and the list is null until set.
 */
package com.bw.gamecomb.lite.model;

import java.util.ArrayList;

public class ConsumeRecordResp extends CommnResp {

	private int totalNum;
	private ArrayList<ConsumeItem> consumeItemList;

	public ArrayList<ConsumeItem> getConsumeItemList() {
		return consumeItemList;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setConsumeItemList(ArrayList<ConsumeItem> consumeItemList) {
		this.consumeItemList = consumeItemList;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

}
