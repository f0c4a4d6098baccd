/*
 * One row of a consume-record list: game name, amount, time and state. All four are strings, so
 * amounts and times reach callers unparsed, and this class enforces no format on any of them.
 */
package com.bw.gamecomb.lite.model;

public class ConsumeItem {
	private String gameName;
	private String consumeMoney;
	private String consumeTime;
	private String consumeState;

	public String getConsumeMoney() {
		return consumeMoney;
	}

	public String getConsumeState() {
		return consumeState;
	}

	public String getConsumeTime() {
		return consumeTime;
	}

	public String getGameName() {
		return gameName;
	}

	public void setConsumeMoney(String consumeMoney) {
		this.consumeMoney = consumeMoney;
	}

	public void setConsumeState(String consumeState) {
		this.consumeState = consumeState;
	}

	public void setConsumeTime(String consumeTime) {
		this.consumeTime = consumeTime;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

}
