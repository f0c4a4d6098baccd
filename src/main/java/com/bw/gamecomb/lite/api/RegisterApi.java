/*
 * Sends a registration request with the credentials, game and channel ids, email, and the device
 * id, IMSI and OS version. It keeps the user number and sign from the response. On failure it
 * returns -1, and for a fresh instance userNumId is still 0.
 */
package com.bw.gamecomb.lite.api;

import com.bw.gamecomb.lite.model.GameRegReq;
import com.bw.gamecomb.lite.model.GameRegResp;
import com.bw.gamecomb.lite.util.DeviceInfo;

public class RegisterApi extends BaseApi {
	private int userNumId = 0;
	private String sign;
	
	/**
	 * 注册帐号
	 * @param userId
	 * @param password
	 * @param gameId
	 * @param channelId
	 * @param email
	 * @throws Exception 
	 */
	public int register(String userId, String password, String gameId, String channelId, String email) throws Exception {
		GameRegReq req = new GameRegReq();
		String imei = DeviceInfo.getCombinedId();
		String imsi = DeviceInfo.getImsi();
		// A null email is sent as an empty string, so this request field is never null.
		if(email == null)
			email = "";
		String ossys = DeviceInfo.getOsVersion();
		req.setUserId(userId);
		req.setPassword(password);
		req.setChannelId(channelId);
		req.setGameId(gameId);
		req.setImei(imei);
		req.setImsi(imsi);
		req.setEmail(email);
		req.setOsVersionCode(ossys);
		GameRegResp resp = (GameRegResp) post("/json_register.do", req, GameRegResp.class);
		if(resp == null)
			return getCode();
		userNumId = resp.getUserNumId();
		sign = resp.getSign();
		code = resp.getCode();
		message = resp.getMsg();
		return getCode();
	}
	
	public int getUserNumId() {
		return userNumId;
	}
	
	public String getSign() {
		return sign;
	}
}
