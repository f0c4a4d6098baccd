/*
 * Runs an activation in the background without a progress dialog, then reports the code and
 * message to the callback on the UI thread.
 */
package com.bw.gamecomb.lite.task;

import android.content.Context;

import com.bw.gamecomb.lite.SdkConfig;
import com.bw.gamecomb.lite.api.ActivationApi;

public class ActivationTask extends BaseTask{
	final ActivationCallback listener;
	final ActivationApi api;
	
	public ActivationTask(Context context, ActivationCallback callback) {
		super(context, false);
		this.listener = callback;
		api = new ActivationApi();
	}

	@Override
	protected String runTask(String... params) {
		int ret = -1;
        try {
            // The task params are ignored; the configured app id and app key go in as the game and
            // channel ids.
            ret = api.activate(SdkConfig.getInstance().getAppId(), SdkConfig.getInstance().getAppKey());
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
	
	public interface ActivationCallback {
		public void onFinished(int code, String message);
	}

}
