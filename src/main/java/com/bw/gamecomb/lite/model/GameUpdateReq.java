/*
 * Holds a game id, a channel id and a version string for an update request, each null until set.
 */
package com.bw.gamecomb.lite.model;

/*更新版本请求*/
public class GameUpdateReq extends CommnReq {
	private String gameId;
	private String channelId;// 渠道标识
	private String version;

	public String getChannelId() {
		return channelId;
	}

	public String getGameId() {
		return gameId;
	}

	public String getVersion() {
		return version;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
