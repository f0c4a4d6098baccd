/*
 * Runs a registration with a progress dialog and reports the code, message, user name, user number
 * and sign to the callback.
 */
package com.bw.gamecomb.lite.task;

import android.content.Context;

import com.bw.gamecomb.lite.SdkConfig;
import com.bw.gamecomb.lite.api.RegisterApi;

public class RegisterTask extends BaseTask{
	String username;
	final RegisterCallback listener;
	final RegisterApi api;
	
	public RegisterTask(Context context,  RegisterCallback callback) {
		super(context, true);
		this.listener = callback;
		api = new RegisterApi();
	}

	@Override
	protected String runTask(String... params) {
        publishProgress(SdkConfig.getInstance().getLoadingMessage());
		// Expects the user name, password and email in that order. With fewer than three params,
		// doInBackground catches the index error and the result is -1; a null email is sent as
		// empty by RegisterApi.
		username = params[0];
		String password = params[1];
		String email = params[2];
		
		int ret = -1;
		try {
			ret = api.register(
					username, password, SdkConfig.getInstance().getAppId(), 
					SdkConfig.getInstance().getAppKey(), email);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(ret);
	}
	
	@Override
	protected void onResult(String result) {
		if(listener != null) {
			listener.onFinished(Integer.valueOf(result), api.getMessage(), 
					username, api.getUserNumId(), api.getSign());
		}
	}
	
	public interface RegisterCallback {
		public void onFinished(int code, String message, String userName, int userNumId, String sign);
	}

}
