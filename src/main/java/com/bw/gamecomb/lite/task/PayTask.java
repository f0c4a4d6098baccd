/*
 * Runs a payment order with a progress dialog, taking the pay type and PayParams from the
 * constructor rather than from the task params. It reports the code, message, order id, notify URL
 * and result map to the callback.
 */
package com.bw.gamecomb.lite.task;

import android.content.Context;

import com.bw.gamecomb.lite.SdkConfig;
import com.bw.gamecomb.lite.api.PayApi;
import com.bw.gamecomb.lite.api.PayParams;

import java.util.Map;

public class PayTask extends BaseTask {
	final String payType;
	final PayParams payParams;
	final PayCallback listener;
	final PayApi api;
	
	public PayTask(Context context, String payType, PayParams payParams, PayCallback callback) {
		super(context, true);
		this.payType = payType;
		this.payParams = payParams;
		this.listener = callback;
		api = new PayApi();
	}

	@Override
	protected String runTask(String... params) {
        publishProgress(SdkConfig.getInstance().getLoadingMessage());
        int ret = -1;
        try {
            // A thrown exception leaves ret at -1, and onResult then reads whatever fields PayApi
            // still holds, which are null for this fresh instance.
            ret = api.pay(payType, payParams);
        } catch (Exception e) {
           e.printStackTrace();
        }
        return String.valueOf(ret);
	}
	
	@Override
	protected void onResult(String result) {
		if(listener != null) {
			listener.onFinished(Integer.valueOf(result), api.getMessage(), 
					api.getBwOrderId(), api.getNotifyUrl(), api.getResult());
		}
	}
	
	public interface PayCallback {
		public void onFinished(int code, String message, String bwOrderId, String notifyUrl, Map<String, String> result);
	}
}
