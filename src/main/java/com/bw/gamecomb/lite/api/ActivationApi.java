/*
 * Builds an activation request from the given game and channel ids plus the device's combined id,
 * model and extra parameters. It sends the request through the shared encrypted post and returns
 * the resulting code, which stays -1 when the request fails.
 */
package com.bw.gamecomb.lite.api;

import com.bw.gamecomb.lite.model.GameActivtionReq;
import com.bw.gamecomb.lite.model.GameActivtionResp;
import com.bw.gamecomb.lite.util.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 *功能描述：激活接口的调用
 */
public class ActivationApi extends BaseApi {
	/**
	 * 激活游戏
	 * @param gameId 游戏ID
	 * @param channelNumId 渠道ID
	 * @throws Exception 
 	 */
	public int activate(String gameId, String channelNumId) throws Exception {
		GameActivtionReq req = new GameActivtionReq();
		String imei = DeviceInfo.getCombinedId();
		String handsetModel = DeviceInfo.getModel();
		Map<String, String> map = DeviceInfo.getExtraParams();
		
		// Copies the device extra parameters into a fresh HashMap, so the request holds its own
		// map rather than the one DeviceInfo returned.
		HashMap<String, String> extra = new HashMap<String, String>();
		extra.putAll(map);
		
		req.setGameId(gameId);
		req.setChannelId(channelNumId);
		req.setImei(imei);
		req.setHandsetModel(handsetModel);
		req.setMap(extra);
		GameActivtionResp resp = (GameActivtionResp) post("/json_activate.do", req, GameActivtionResp.class);
		if(resp == null)
			return getCode();
		code = resp.getCode();
		message = resp.getMsg();
		return getCode();
	}
	
}
