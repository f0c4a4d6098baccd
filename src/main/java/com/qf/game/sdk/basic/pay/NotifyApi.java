/*
 * Reports a payment outcome: copies the order ids, status, amount, currency, product, pass-through
 * data and extra map into a notify request with device details from DeviceInfo, sends it to the
 * notify path and keeps the response's code and message.
 */
package com.qf.game.sdk.basic.pay;

import com.qf.game.sdk.basic.utils.DeviceInfo;
import com.qf.pojo.sdk.NotifyReq;
import com.qf.pojo.sdk.NotifyResp;
import com.qf.pojo.sdk.inner.Device;

import java.util.Map;

public class NotifyApi extends BaseApi{
	
	private final String notifyPath = "/json_notify.do";
	
	/**
	 * pltOrderId is sent as the trade serial and extra as the CP data; an Exception from request
	 * reaches the caller before any field is set.
	 */
	public int notify(String appId, String channelId, String deviceId, String payType, 
			String cpOrderId, String pltOrderId, int status, String code, int consumeAmount, String currency, 
			String product, String extra,Map<String,String> extInfo) throws Exception
	{
		NotifyReq notifyReq = new NotifyReq();
		notifyReq.setAppId(appId);
		notifyReq.setChannelId(channelId);
		notifyReq.setDeviceId(deviceId);
		Device device = new Device();
		device.setModel(DeviceInfo.getModel());
		device.setOs(DeviceInfo.getAndroidVersion());
		device.setUdid(DeviceInfo.getImei());
		device.setUuid(DeviceInfo.getImsi());
		notifyReq.setDevice(device);
		notifyReq.setCpOrderId(cpOrderId);
		notifyReq.setPayType(payType);
		notifyReq.setTradeSn(pltOrderId);
		notifyReq.setStatus(status);
		notifyReq.setCode(code);
		notifyReq.setAmount(consumeAmount);
		notifyReq.setCurrency(currency);
		notifyReq.setProductName(product);
		notifyReq.setCpData(extra);
		notifyReq.setExtInfo(extInfo);
		NotifyResp notifyResp = request(notifyPath, notifyReq, NotifyResp.class);
		
		// this. is needed because the code parameter shadows the inherited field; without it the
		// response code would overwrite the parameter and the field would keep its old value.
		this.code = notifyResp.getCode();
		msg = notifyResp.getMsg();
		return getResultCode();
	}
}
