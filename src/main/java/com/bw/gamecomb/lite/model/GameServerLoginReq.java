/*
 * Carries a login to one game server zone for a user, game and channel, together with the device
 * IMEI. Its toString renders all five fields as one line.
 */
package com.bw.gamecomb.lite.model;

/*游戏服务区登录请求*/
public class GameServerLoginReq extends CommnReq {
	private String userId;
	private String gameId;// 游戏标识
	private String channelId;// 渠道标识
	private String gameServerZone;// 服务器标识
	private String imei;

	public String getChannelId() {
		return channelId;
	}

	public String getGameId() {
		return gameId;
	}

	public String getGameServerZone() {
		return gameServerZone;
	}

	public String getImei() {
		return imei;
	}

	public String getUserId() {
		return userId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setGameServerZone(String gameServerZone) {
		this.gameServerZone = gameServerZone;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Lists only this class's five fields and leaves out anything held by CommnReq; null fields
	 * print as the text null.
	 */
	@Override
	public String toString() {
		return "GameServerLoginReq [userId=" + userId + ", gameId=" + gameId
				+ ", channelId=" + channelId + ", gameServerZone="
				+ gameServerZone + ", imei=" + imei + "]";
	}

}
