/*
 * Asks the server whether a newer version exists. It exposes flag, version and download URL as
 * public fields, which the caller reads after the call.
 */
package com.bw.gamecomb.lite.api;

import com.bw.gamecomb.lite.model.GameUpdateReq;
import com.bw.gamecomb.lite.model.GameUpdateResp;

public class UpdateApi extends BaseApi {
	public int flag;
	public String version;
	public String downloadUrl;
	
	public int checkUpdate(String gameId, String channelId, String version) throws Exception{
		GameUpdateReq req = new GameUpdateReq();
		req.setGameId(gameId);
		req.setChannelId(channelId);
		req.setVersion(version);
		
		GameUpdateResp resp = (GameUpdateResp) post("/json_gameVersionUpdate.do", req, GameUpdateResp.class);
		// 请求失败时没有下载地址，同样返回 -4
		if(resp == null){
			this.code = -4;
			return getCode();
		}
		flag = resp.getFlag();
		downloadUrl = resp.getDownLoadUrl();
		// The parameter shadows the field, hence this.version for the server's value.
		this.version = resp.getVersion();
		// 有下载地址时返回 7，否则返回 -4
		if(downloadUrl != null && !downloadUrl.equalsIgnoreCase("null")){
			code = 7;
		}else{
			this.code = -4;
		}
		message = resp.getMsg();
		return getCode();
	}
}
