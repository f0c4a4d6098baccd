/*
 * Carries a game login: user id, password, game, channel, IMEI and a string map of extra values.
 * The EXTRA_ constants are key names for that map. The map is created once and never replaced, so
 * getExtra never returns null.
 */
package com.bw.gamecomb.lite.model;

import java.util.HashMap;
import java.util.Map;

/*游戏登录请求*/
public class GameLoginReq extends CommnReq {

	public static final String EXTRA_channelType = "channelType";
	public static final String EXTRA_appId = "appId";
	public static final String EXTRA_appKey = "appKey";
	public static final String EXTRA_token = "token";
	public static final String EXTRA_tokenenc = "tokenenc";

	private String userId;
	private String gameId;
	private String password;
	private String channelId;// 渠道标识
	private String imei;
	/**
	 * Final, so holders of getExtra's result see every later setExtra, which refills this same
	 * object.
	 */
	private final HashMap<String, String> extra = new HashMap<String, String>();

	public String getChannelId() {
		return channelId;
	}

	public HashMap<String, String> getExtra() {
		return extra;
	}

	public String getGameId() {
		return gameId;
	}

	public String getImei() {
		return imei;
	}

	public String getPassword() {
		return password;
	}

	public String getUserId() {
		return userId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	/**
	 * Replaces the contents rather than the map. Clearing first drops keys left from an earlier
	 * call, and a null argument leaves the map empty.
	 */
	public void setExtra(Map<String, String> theExtInfo) {
		extra.clear();
		if (theExtInfo != null)
			extra.putAll(theExtInfo);
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
