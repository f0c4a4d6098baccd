/*
 * Lazily created singleton that keeps the game and channel ids given to init and initialises
 * AppUtils and DeviceInfo from the activity.
 */
package com.qf.game.sdk.basic;

import android.app.Activity;

import com.qf.game.sdk.basic.utils.AppUtils;
import com.qf.game.sdk.basic.utils.DeviceInfo;

public class QfSdkManager {

	private static QfSdkManager instance;
	public static String baseUrl = "https://sdk.example/api";
	private String gameId;
	private String channelId;
	
	public static QfSdkManager getInstance(){
		if(instance == null){
			instance = new QfSdkManager();
		}
		return instance;
	}
	
	/**
	 * Called from QfGameCenterBasic.init; both getters return null until this has run.
	 */
	public void init(Activity activity, String gameId, String channelId){
		this.gameId = gameId;
		this.channelId = channelId;
		AppUtils.init(activity);
		DeviceInfo.init(activity);
	}
	
	public String getGameId(){
		return gameId;
	}
	
	public String getChannelId(){
		return channelId;
	}
	
}
