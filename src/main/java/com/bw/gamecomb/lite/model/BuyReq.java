/*
 * Describes one item purchase: the buyer, the game, channel and server zone, which consume item at
 * what value, plus pay details and free-form extra data. Every field except payInfo is a plain
 * string, and the class only stores what callers set.
 */
package com.bw.gamecomb.lite.model;

import java.util.Map;

/*购买道具请求*/
public class BuyReq extends CommnReq {
	private String userId;
	private String gameId;
	private String channelId;
	private String consumeId;
	/**
	 * Kept as text, so nothing here parses the value or checks its range.
	 */
	private String consumeValue;
	/**
	 * Kept by reference, because setPayInfo stores the caller's map itself and later edits to that
	 * map show through; PayReq copies into its own map instead.
	 */
	private Map<String, String> payInfo;
	private String extraData;
	private String gameServerZone;

	public String getChannelId() {
		return channelId;
	}

	public String getConsumeId() {
		return consumeId;
	}

	public String getConsumeValue() {
		return consumeValue;
	}

	public String getExtraData() {
		return extraData;
	}

	public String getGameId() {
		return gameId;
	}

	public String getGameServerZone() {
		return gameServerZone;
	}

	public Map<String, String> getPayInfo() {
		return payInfo;
	}

	public String getUserId() {
		return userId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setConsumeId(String consumeId) {
		this.consumeId = consumeId;
	}

	public void setConsumeValue(String consumeValue) {
		this.consumeValue = consumeValue;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setGameServerZone(String gameServerZone) {
		this.gameServerZone = gameServerZone;
	}

	public void setPayInfo(Map<String, String> payInfo) {
		this.payInfo = payInfo;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
