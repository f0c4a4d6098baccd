/*
 * Keeps SDK-wide settings in one lazily created instance. init() checks and stores the app id, key
 * and debug flag, then sets up DeviceInfo and HttpUtil with the context. setLoadingState() stores
 * a state and a language code, and getLoadingMessage() uses both to pick the loading text, with
 * the language winning over the state.
 */
package com.bw.gamecomb.lite;

import android.content.Context;

import com.bw.gamecomb.lite.util.DeviceInfo;
import com.bw.gamecomb.lite.util.HttpUtil;

public class SdkConfig {
	
	private static SdkConfig instance = null;
	/**
	 * Created on the first call; later calls return the same object, so values stored by init()
	 * and setLoadingState() are shared by all callers of getInstance().
	 */
	public static SdkConfig getInstance(){
		if(instance == null)
			instance = new SdkConfig();
		return instance;
	}
	
	private SdkConfig(){}
	
	
	private String appId;
	private String appKey;
	private boolean debug = false;
	private int loadingState = 0;
	
	private String language = null;
	
	public void setLoadingState(int loadingState,String language){
		// Negative states become 0. States above 3 are kept as given, but getLoadingMessage()
		// treats them like 0 unless a known language overrides.
		this.loadingState = loadingState < 0 ? 0 : loadingState;
		this.language = language;
	}
	
	public void init(Context context, String appId, String appKey, boolean debug){
		// A null or empty id or key, or a null context, throws before any field is written, so a
		// failed call leaves earlier settings in place.
		if(appId == null || appId.equals("") || appKey == null || appKey.equals("") || context == null)
			throw new IllegalArgumentException("invalid init() params.");
		
		this.appId = appId;
		this.appKey = appKey;
		this.debug = debug;
		
		DeviceInfo.init(context);
		HttpUtil.init(context);
	}
	
	public int getLoadingState(){
		return this.loadingState;
	}
	
	public String getAppId(){
		return this.appId;
	}
	
	public String getAppKey(){
		return this.appKey;
	}
	
	public boolean isDebug(){
		return this.debug;
	}
	
	private static final String[] messages = new String[]{ "\u5904\u7406\u4e2d,\u8bf7\u7a0d\u5019...", "Loading...", "\u8655\u7406\u4e2d,\u8acb\u7a0d\u5019..."};
	public String getLoadingMessage(){
		String message = messages[0];
		// States 1 and 2 share messages[1]. The language check runs after the switch, so state 2
		// with language null gives messages[1], while state 2 with "zh-tw" gives messages[2].
		switch(loadingState){
		case 0: message = messages[0]; break;
		case 1: message = messages[1]; break;
		case 2: message = messages[1]; break;
		case 3: message = messages[2]; break;
		}
		if(language != null){
			if(language.equals("zh-cn")){ message = messages[0]; }
			else if(language.equals("en-us")){ message = messages[1]; }
			else if(language.equals("zh-tw")){ message = messages[2]; }
		}
		return message;
	}
	
}
