/*
 * Sends a zone login for a user on a game server zone, with the game and channel ids and the
 * device id. It returns the server's code, or -1 when the request fails, and keeps no data besides
 * code and message.
 */
package com.bw.gamecomb.lite.api;

import com.bw.gamecomb.lite.model.GameServerLoginReq;
import com.bw.gamecomb.lite.model.GameServerLoginResp;
import com.bw.gamecomb.lite.util.DeviceInfo;

public class ZoneLoginApi extends BaseApi {
	
	public int zoneLogin(String gameId, String channelId, String userId, String gameServerZone) throws Exception {
		GameServerLoginReq req = new GameServerLoginReq();
		req.setGameId(gameId);
		req.setChannelId(channelId);
		req.setUserId(userId);
		req.setGameServerZone(gameServerZone);
		req.setImei(DeviceInfo.getCombinedId());
		
		GameServerLoginResp resp = (GameServerLoginResp) post("/json_zone_login.do", req, GameServerLoginResp.class);
		if(resp == null)
			return getCode();
		code = resp.getCode();
		message = resp.getMsg();
		return getCode();
	}

}
