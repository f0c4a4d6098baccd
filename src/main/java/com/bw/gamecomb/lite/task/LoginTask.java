/*
 * Runs a login with a progress dialog. runTask reads the user name and password from the task
 * params and calls LoginApi with the configured app id and app key. onResult then passes the code,
 * message, user name, user number, sign and merged extras to the callback.
 */
package com.bw.gamecomb.lite.task;

import android.content.Context;

import com.bw.gamecomb.lite.SdkConfig;
import com.bw.gamecomb.lite.api.LoginApi;

import java.util.Map;

public class LoginTask extends BaseTask{
	String username;
	private final Map<String, String> extra;
	final LoginCallback listener;
	final LoginApi api;
	
	public LoginTask(Context context, LoginCallback callback) {
		// Passes null extras on to the login request.
		this(context, callback, null);
	}
	
	public LoginTask(Context context, LoginCallback callback, final Map<String, String> extra) {
		super(context, true);
		this.extra = extra; 
		this.listener = callback;
		api = new LoginApi();
	}

	@Override
	protected String runTask(String... params) {
        publishProgress(SdkConfig.getInstance().getLoadingMessage());
		// Kept in a field so onResult can report it. With fewer than two params, the index error
		// ends the task with -1.
		username = params[0];
		String password = params[1];
		
		int ret = -1;
        try {
        	ret = api.login(username, password, SdkConfig.getInstance().getAppId(), 
						SdkConfig.getInstance().getAppKey(), this.extra);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(ret);
	}
	
	@Override
	protected void onResult(String result) {
		if(listener != null) {
			listener.onFinished(Integer.valueOf(result), api.getMessage(), username, api.getUserNumId(), api.getSign(), api.getExtra());
		}
	}
	
	public interface LoginCallback {
		public void onFinished(int code, String message, String userName, int userNumId, String sign, final Map<String, String> extra);
	}

}
