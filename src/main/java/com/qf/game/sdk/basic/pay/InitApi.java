/*
 * Builds the initialisation request from the caller's ids and pay types plus version and device
 * details from DeviceInfo, sends it to the init path through BaseApi.request, and keeps the
 * response's code, message and pay type.
 */
package com.qf.game.sdk.basic.pay;

import com.qf.game.sdk.basic.utils.DeviceInfo;
import com.qf.pojo.sdk.InitReq;
import com.qf.pojo.sdk.InitResp;
import com.qf.pojo.sdk.inner.Device;

import java.util.List;

public class InitApi extends BaseApi{

	private final String initPath = "/json_initial.do";
	
	private String payType;
	
	/**
	 * code and msg are stored in the inherited fields before getResultCode() is returned; payType
	 * stays null until a call completes, and if request throws, the Exception reaches the caller
	 * with none of these fields changed.
	 */
	public int requestInit(String appId, String channelId, String deviceId, List<String> payTypes) throws Exception{
		InitReq initReq = new InitReq();
		initReq.setAppId(appId);
		initReq.setChannelId(channelId);
		initReq.setDeviceId(deviceId);
		initReq.setPayTypes(payTypes);
		initReq.setVersionCode(DeviceInfo.getVersionCode());
		initReq.setVersionName(DeviceInfo.getVersionName());
		Device device = new Device();
		device.setModel(DeviceInfo.getModel());
		device.setOs(DeviceInfo.getAndroidVersion());
		device.setUdid(DeviceInfo.getImei());
		device.setUuid(DeviceInfo.getImsi());
		device.setIccid(DeviceInfo.getIccid());
		initReq.setDevice(device);
		
		InitResp initResp = request(initPath, initReq, InitResp.class);
		
		code = initResp.getCode();
		msg = initResp.getMsg();
		payType = initResp.getPayType();
		return getResultCode();
	}
	
	public String getPayType(){
		return payType;
	}
	
}
