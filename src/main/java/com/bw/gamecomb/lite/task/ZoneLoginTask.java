/*
 * Runs a zone login in the background without a progress dialog and reports the code and message
 * to the callback.
 */
package com.bw.gamecomb.lite.task;

import android.content.Context;

import com.bw.gamecomb.lite.SdkConfig;
import com.bw.gamecomb.lite.api.ZoneLoginApi;

public class ZoneLoginTask extends BaseTask {
	final ZoneLoginCallback listener;
	final ZoneLoginApi api;
	
	public ZoneLoginTask(Context context, ZoneLoginCallback callback) {
		super(context, false);
		this.listener = callback;
		api = new ZoneLoginApi();
	}

	@Override
	protected String runTask(String... params) {
		// The params are the user name and the game server zone. The name is sent as the user id,
		// and the configured app id and app key are sent as the game and channel ids.
		String userName = params[0];
		String gameServerZone = params[1];
		int ret = -1;
		try {
			ret = api.zoneLogin(SdkConfig.getInstance().getAppId(),
					SdkConfig.getInstance().getAppKey(),
					userName, gameServerZone);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(ret);
	}
	
	@Override
	protected void onResult(String result) {
		if(listener != null) {
			listener.onFinished(Integer.valueOf(result), api.getMessage());
		}
	}
	
	public interface ZoneLoginCallback {
		public void onFinished(int code, String message);
	}

}
