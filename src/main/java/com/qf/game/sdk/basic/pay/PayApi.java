/*
 * Places a payment order: builds a pay request with device details, sends it to a path ending in
 * the pay type, and keeps the platform order id, notify URL and result map from the response for
 * the getters.
 */
package com.qf.game.sdk.basic.pay;

import com.qf.game.sdk.basic.utils.DeviceInfo;
import com.qf.pojo.sdk.PayReq;
import com.qf.pojo.sdk.PayResp;
import com.qf.pojo.sdk.inner.Device;

import java.util.HashMap;
import java.util.Map;

public class PayApi extends BaseApi{

	private final String payPath = "/transaction/pay/";
	
	private String pltOrderId;
	private String notifyUrl;
	Map<String, String> payResult;
	public int pay(String appId, String channelId, String deviceId, String payType, int amount, String currency, 
			String product, String extra, String cpOrderId, HashMap<String,String> payInfo) throws Exception{
		Device device = new Device();
		device.setModel(DeviceInfo.getModel());
		device.setOs(DeviceInfo.getAndroidVersion());
		device.setUdid(DeviceInfo.getImei());
		device.setUuid(DeviceInfo.getImsi());
		
		PayReq pr = new PayReq();
		pr.setAppId(appId);
		pr.setChannelId(channelId);
		pr.setDeviceId(deviceId);
		pr.setDevice(device);
		pr.setPayType(payType);
		pr.setCurrency(currency);
		// The same amount is sent as both the consume amount and the charge amount.
		pr.setConsumeAmount(amount);
		pr.setChargeAmount(amount);
		// A null or empty cpOrderId is replaced with the current time in milliseconds as a decimal
		// string, e.g. "1234567890123", so every request carries an order id.
		if(cpOrderId == null || cpOrderId.isEmpty()){
			pr.setCpOrderId(String.valueOf(System.currentTimeMillis()));
		} else {
			pr.setCpOrderId(cpOrderId);
		}
		pr.setExtra(extra);
		pr.setGameServerZone("");
		pr.setPayInfo(payInfo);
		pr.setProduct(product);
		// With payType "card" the path is /transaction/pay/card; the fields below are set only
		// after request returns, so a thrown Exception leaves the previous call's values in place.
		PayResp payResp = request(payPath + payType, pr, PayResp.class);
		code = payResp.getCode();
		msg = payResp.getMsg();
		pltOrderId = payResp.getPltOrderId();
		notifyUrl = payResp.getNotifyUrl();
		payResult = payResp.getResult();
		return getResultCode();
	}

	public String getPltOrderId() {
		return pltOrderId;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}
	
	public Map<String, String> getPayResult() {
		return payResult;
	}
}
