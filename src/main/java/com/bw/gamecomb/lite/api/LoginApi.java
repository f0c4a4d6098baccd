/*
 * Sends a login request with the credentials, game and channel ids, device id and caller extras.
 * On a response it keeps the user number, sign and any returned extras for later reads. On failure
 * it returns -1 and leaves these fields unchanged.
 */
package com.bw.gamecomb.lite.api;

import com.bw.gamecomb.lite.model.GameLoginReq;
import com.bw.gamecomb.lite.model.GameLoginResp;
import com.bw.gamecomb.lite.util.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class LoginApi extends BaseApi {
	private int userNumId = 0;
	private String sign;
	/**
	 * Returned as is by getExtra. Each successful login merges its response extras into this map,
	 * so keys from an earlier login stay unless they are overwritten.
	 */
	private final Map<String, String> extra = new HashMap<String, String>();
	
	/**
	 * 登陆游戏
	 * @param userId
	 * @param password
	 * @param gameId
	 * @param channelId
	 * @param extra
	 * @throws Exception 
	 */
	public int login(String userId, String password, String gameId, String channelId, Map<String, String> extra) throws Exception
	{
		GameLoginReq req = new GameLoginReq();
		req.setUserId(userId);
		req.setPassword(password);
		req.setGameId(gameId);
		req.setChannelId(channelId);
		req.setImei(DeviceInfo.getCombinedId());
		req.setExtra(extra);
		GameLoginResp resp = (GameLoginResp) post("/json_login.do", req, GameLoginResp.class);
		if(resp == null)
			return getCode();
		userNumId = resp.getUserNumId();
		sign = resp.getSign();
		if(resp.getExtra() != null){
			this.extra.putAll(resp.getExtra());
		}
		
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
	
	public Map<String, String> getExtra(){
		return extra;
	}
}
