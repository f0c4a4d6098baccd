/*
 * Runs a payment request off the UI thread. performTask gathers the game and channel ids from
 * QfSdkManager and a hashed device id, passes them with the caller's order fields to PayApi.pay,
 * and returns its code as text. onTaskFinished then parses that code and hands it to the listener,
 * together with the message, platform order id, notify URL and result map held by the same PayApi
 * instance.
 */
package com.qf.game.sdk.basic.task;

import android.content.Context;

import com.qf.game.sdk.basic.QfSdkManager;
import com.qf.game.sdk.basic.pay.PayApi;
import com.qf.game.sdk.basic.utils.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class QfPayTask extends QfTaskBase {

	final QfPayTaskListener mTaskListener;
	private HashMap<String,String> extInfo;

	public QfPayTask(Context context, HashMap<String,String> extInfo, QfPayTaskListener taskListener) {
		super(context, false);
		mTaskListener = taskListener;
		this.extInfo = extInfo;
	}

	public interface QfPayTaskListener {
		public void onFinished(int code, String message, String tradeNo, String notifyURL, Map<String,String> result);
	}

	final PayApi api = new PayApi();

	@Override
	protected void onTaskFinished(String result) {
		if (mTaskListener != null) {
			// The result is a decimal string here, either the api code or -1 from performTask or
			// the base class.
			mTaskListener.onFinished(Integer.valueOf(result), api.getMessage(), api.getPltOrderId(), api.getNotifyUrl(), api.getPayResult());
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
	 * 4：Amount:订单金额；
	 *
	 * 5：货币代码：RMB（人民币）；
	 *
	 * 6：Product_name:商品的名称；
	 *
	 * 7：Product_desc:商品的描述；
	 *
	 * 8：cpproduct: 商品ID；
	 *
	 * @return 结果码；出错时为 -1
	 */
	@Override
	protected String performTask(String... params) {
		publishProgress("");
		String cpid = QfSdkManager.getInstance().getGameId();
		// Before DeviceInfo.init runs, both parts are "0", so the hash is of "00".
		String deviceId = DeviceInfo.md5(DeviceInfo.getImei()+DeviceInfo.getAndroidId());
		// params are read as 0 order id, 1 amount, 2 product name, 3 description and 4 product id;
		// fewer than five throws, and the base class turns that into -1.
		String cpOrderId = params[0];
		String sAmount = params[1];
		String productName = params[2];
		String productDesc = params[3];
		String cpProdId = params[4];
		String channelId = QfSdkManager.getInstance().getChannelId();
		
		String currency = "RMB";
		int result = -1;
		try {
			// A non-integer amount such as "9.9" throws here and is caught, so the task reports
			// -1.
			result = api.pay(cpid, channelId, deviceId, cpOrderId, Integer.valueOf(sAmount), currency, productName, productDesc, cpProdId, extInfo);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return String.valueOf(result);
	}

}
