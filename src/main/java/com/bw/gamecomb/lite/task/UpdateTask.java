/*
 * Runs an update check with a progress dialog for the version given as the first task param. It
 * reports the code, message, flag, version and download URL to the callback.
 */
package com.bw.gamecomb.lite.task;

import android.content.Context;

import com.bw.gamecomb.lite.SdkConfig;
import com.bw.gamecomb.lite.api.UpdateApi;

public class UpdateTask extends BaseTask {
	final UpdateCallback listener;
	final UpdateApi api;
	
	public UpdateTask(Context context, UpdateCallback callback) {
		super(context, true);
		this.listener = callback;
		api = new UpdateApi();
	}

	@Override
	protected String runTask(String... params) {
        publishProgress(SdkConfig.getInstance().getLoadingMessage());
        String version = params[0];
        int ret = -1;
        try {
            ret = api.checkUpdate(SdkConfig.getInstance().getAppId(), SdkConfig.getInstance().getAppKey(), version);
        } catch (Exception e) {
           e.printStackTrace();
        }
        return String.valueOf(ret);
	}
	
	@Override
	protected void onResult(String result) {
		if(listener != null) {
			// These are UpdateApi's public fields. After a null response they keep their defaults,
			// 0 and null, and the code is -4.
			listener.onFinished(Integer.valueOf(result), api.getMessage(), api.flag, api.version, api.downloadUrl);
		}
	}
	
	public interface UpdateCallback {
		public void onFinished(int code, String message, int flag, String version, String downloadUrl);
	}

}
