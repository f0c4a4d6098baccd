/*
 * Reports a game activation: the device IMEI and handset model, the channel and game, and a map of
 * custom fields. Values are stored as given, with no defaults or checks.
 */
package com.bw.gamecomb.lite.model;

import java.util.HashMap;

/*游戏激活请求*/
public class GameActivtionReq extends CommnReq {
	private String imei;
	private String handsetModel;// 手机型号
	private String channelId;// 渠道标识
	private String gameId;
	/**
	 * setMap keeps the caller's HashMap itself rather than a copy, and this field stays null until
	 * setMap is called.
	 */
	private HashMap<String, String> map;// 自定义字段参数

	public String getChannelId() {
		return channelId;
	}

	public String getGameId() {
		return gameId;
	}

	public String getHandsetModel() {
		return handsetModel;
	}

	public String getImei() {
		return imei;
	}

	public HashMap<String, String> getMap() {
		return map;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setHandsetModel(String handsetModel) {
		this.handsetModel = handsetModel;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setMap(HashMap<String, String> map) {
		this.map = map;
	}

}
