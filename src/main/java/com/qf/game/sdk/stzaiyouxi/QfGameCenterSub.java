/*
 * Connects the base game-center flow to the EgamePay SDK. doInit loads the configured pay codes
 * into payCodesByAmount, then initializes EgamePay and reports success. doStartPayment first
 * passes a TimeLimit check, then finds the pay code list for the amount and the alias for payName,
 * and calls EgamePay.pay. It maps cancel, failure and success to result codes 1, 34 and 0.
 * Payments depend on doInit having filled the map beforehand.
 */
package com.qf.game.sdk.stzaiyouxi;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.qf.game.sdk.base.GenericCallback;
import com.qf.game.sdk.base.impl.QfGameCenterBasic;
import com.qf.game.sdk.basic.task.QfPaymentComfirmTask;
import com.qf.game.sdk.basic.utils.TimeLimit;
import com.qf.pojo.sdk.inner.PayCodeDetails;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QfGameCenterSub extends QfGameCenterBasic {
	
	/**
	 * Keyed by the integer price parsed from each payCodes key, and filled only by loadConfig.
	 * Only amounts listed in the config get an entry.
	 */
	private HashMap<Integer, PayCodeDetails> payCodesByAmount;

	public QfGameCenterSub() {
		payCodesByAmount = new HashMap<Integer, PayCodeDetails>();
	}
	
	// Builds the "code:kw" pay code lists per amount from Nto1SdkConfig.args_json
	private void loadConfig() {
		JSONObject root;
		try {
			root = new JSONObject(Nto1SdkConfig.args_json);
			JSONObject payCodes = root.getJSONObject("payCodes");
			Iterator<String> keys = payCodes.keys();
			while(keys.hasNext()) {
				String amountKey = keys.next();
				
				JSONArray jRoot = payCodes.getJSONArray(amountKey);
				String[] payCodeArr = new String[jRoot.length()];
				for(int i = 0; i < jRoot.length(); i++) {
					// Each entry is the code, followed by ":" and kw when kw is present. For
					// example, {"code":"TOOL22","kw":"0.1元超值礼包"} becomes "TOOL22:0.1元超值礼包".
					payCodeArr[i] = jRoot.getJSONObject(i).getString("code") +
									(jRoot.getJSONObject(i).has("kw") ? (":" + jRoot.getJSONObject(i).getString("kw")) : "");
				}
				PayCodeDetails payCode = new PayCodeDetails();
				payCode.setPayCodes(payCodeArr);
				payCodesByAmount.put(Integer.valueOf(amountKey), payCode);
			}
		} catch (JSONException e) {
			// A JSONException stops parsing where it occurs. Amounts already added stay in the
			// map, and init still reports success.
			e.printStackTrace();
		}
	}
	
	private void submitPaymentConfirm(final Activity context, String orderId, String transactionId,
										String status, String amount, String payType, String description) {
		// The listener ignores the confirmation result, so it cannot change the payment callback,
		// which has already been notified.
		QfPaymentComfirmTask confirmTask = new QfPaymentComfirmTask(context, new HashMap<String, String>(),
				new QfPaymentComfirmTask.QfPaymentComfirmTaskListener() {
					@Override
					public void onFinished(int resultCode, String resultContent) {
					}
			
				});
		confirmTask.execute("STZAiyouxi",
							orderId,
							transactionId,
							"0",
							status,
							amount,
							"RMB",
							payType,
							description);
	}

	@Override
	protected void doInit(final Activity context, String gameId, String channelId, final GenericCallback initCallback) {
		// Must run before any payment, because doStartPayment reads the map it fills.
		loadConfig();
		EgamePay.init(context);
		JSONObject extraData = new JSONObject();
		try {
			extraData.put("type", "Aiyouxi");
			extraData.put("isMusic", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Result 0 carries extra JSON with type and isMusic=true.
		notifyFinished(initCallback, 0, "", extraData.toString());
	}

	@Override
	protected void doStartPayment(final Activity context, final String orderId,
									final int payMoney, final String payName,
									final String description, final GenericCallback paymentCallback) {
		JSONObject extraData = new JSONObject();
		try {
			extraData.put("orderId", orderId);
			extraData.put("cbData", description);
			extraData.put("amount", payMoney);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Captured by every callback below, so each result reports orderId, description (as
		// cbData) and amount.
		final String temp = extraData.toString();
		
		TimeLimit.needLimit(context, "Aiyouxi", 50000, 20000, new TimeLimit.LimitListener() {
			@Override
			public void onFinish(int code) {
				// A nonzero limit-check code ends the payment with result 34 without contacting
				// EgamePay.
				if(code != 0)
					notifyFinished(paymentCallback, 34, "", temp);
				else {
					PayCodeDetails payCode = payCodesByAmount.get(payMoney);
					final HashMap<String, String> map = new HashMap<String, String>();
					// The alias sent to EgamePay is whatever PayCodeDetails returns for payName
					// within this amount's list.
					map.put("toolsAlias", payCode.get(payName));
					EgamePay.pay(context, map, new EgamePayListener() {
						@Override
						public void payCancel(Map<String, String> arg0) {
							notifyFinished(paymentCallback, 1, "道具支付已取消", temp);
						}
								
						@Override
						public void payFailed(Map<String, String> arg0, int arg1) {
							notifyFinished(paymentCallback, 34, "道具支付失败：错误代码：" + arg1, temp);
						}
								
						@Override
						public void paySuccess(Map<String, String> arg0) {
							// The caller is told of success first. Then the amount is added to the
							// same TimeLimit key that was checked, and the confirmation is sent
							// with status "0" and payName as the pay type.
							notifyFinished(paymentCallback, 0, "道具支付成功", temp);
							TimeLimit.addMoney(context, "Aiyouxi", payMoney);
							submitPaymentConfirm(context, orderId, "", "0", String.valueOf(payMoney), payName, description);
						}
					});
				}
			}
		});
	}
	
	@Override
	public void openExitPopup(final Activity context, final GenericCallback exitCallback) {
		// Cancel reports 1 and exit reports 0, both with null extra data.
		EgamePay.exit(context, new EgameExitListener() {
			@Override
			public void cancel() {
				exitCallback.onFinished(1, "", null);
			}
			
			@Override
			public void exit() {
				exitCallback.onFinished(0, "", null);
			}
		});
	}

}
