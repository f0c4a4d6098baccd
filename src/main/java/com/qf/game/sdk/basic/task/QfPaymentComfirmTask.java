/*
 * Sends a payment confirmation off the UI thread. performTask combines the game id, channel id and
 * hashed device id with nine caller-supplied order fields, calls NotifyApi.notify, and returns its
 * code as text. onTaskFinished runs afterwards on the UI thread and parses that code. If a
 * listener was given, it receives the code with the message held by the same NotifyApi instance.
 */
package com.qf.game.sdk.basic.task;

import android.content.Context;

import com.qf.game.sdk.basic.QfSdkManager;
import com.qf.game.sdk.basic.pay.NotifyApi;
import com.qf.game.sdk.basic.utils.DeviceInfo;
import com.qf.game.sdk.basic.utils.QfLog;

import java.util.HashMap;

public class QfPaymentComfirmTask extends QfTaskBase {
	
	final QfPaymentComfirmTaskListener mTaskListener;
	private HashMap<String, String> extInfo;
	
	public QfPaymentComfirmTask(Context context, HashMap<String, String> extInfo, QfPaymentComfirmTaskListener taskListener) {
		super(context, false);
		mTaskListener = taskListener;
		this.extInfo = extInfo;
	}
	
	public interface QfPaymentComfirmTaskListener {
		void onFinished(int code, String message);
	}
	
	final NotifyApi api = new NotifyApi();
	
	@Override
	protected void onTaskFinished(String result) {
		if (mTaskListener != null) {
			mTaskListener.onFinished(Integer.valueOf(result), api.getMessage());
		}
	}
	
	/**
	 * 内部参数顺序：
	 * 
	 * 0：CPID， 游戏的唯一标识；
	 * 
	 * 1：渠道ID，每个渠道均分配唯一ID；
	 * 
	 * 2：设备唯一号；用以区别唯一的客户端，由SDK生成；
	 * 
	 * 3：CPOrderId:游戏开发商订单号；
	 * 
	 * 4：PltOrderId:平台的订单流水号；
	 * 
	 * 5：cpproduct: 商品ID；
	 * 
	 * 6：Amount:订单金额；
	 * 
	 * 7：货币代码；
	 * 
	 * 8：付款状态；
	 * 
	 * 9：付款时间戳；
	 * 
	 * 10：Extra:额外参数；
	 * 
	 * 11：数字签名；
	 * 
	 * @return 结果码；出错时为 -1
	 */
	@Override
	protected String performTask(String... params) {
		// This task passes false for ui to the base class, so no dialog exists and this empty
		// progress message has no visible effect.
		publishProgress("");
		
		String cpid = QfSdkManager.getInstance().getGameId();
		String channelId = QfSdkManager.getInstance().getChannelId();
		QfLog.info("QfPaymentComfirmTask channelId = " + channelId);
		String deviceId = DeviceInfo.md5(DeviceInfo.getImei()+DeviceInfo.getAndroidId());
		
		// params are read in this order: order id, platform order id, product id, amount,
		// currency, pay state, timestamp, extra and signature; fewer than nine throws, and the
		// base class returns -1.
		String cpOrderId = params[0];
		String pltOrderId = params[1];
		String cpProductId = params[2];
		String sAmount = params[3];
		String currency = params[4];
		String sPayState = params[5];
		String sPayTimestamp = params[6];
		String extra = params[7];
		String sign = params[8];
		
		int result = -1;
		try {
			// Amount and pay state must be integer strings; "1.5" or "" throws, is caught, and the
			// result stays -1.
			result = api.notify(cpid, channelId, deviceId, cpOrderId, pltOrderId, cpProductId, Integer.valueOf(sAmount), currency, 
									Integer.valueOf(sPayState), sPayTimestamp, extra, sign, extInfo);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return String.valueOf(result);
	}


}
