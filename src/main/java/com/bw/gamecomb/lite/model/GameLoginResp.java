/*
 * Carries a login reply: a sign string, a boxed numeric user id, and an extra map whose EXTRA_
 * constants name two of its keys.
 */
package com.bw.gamecomb.lite.model;

import java.util.HashMap;
import java.util.Map;

/*游戏登录返回*/
public class GameLoginResp extends CommnResp {
	public static final String EXTRA_channelUserId = "channelUserId";
	public static final String EXTRA_channelUserName = "channelUserName";

	private String sign;
	private Integer userNumId;
	private final HashMap<String, String> extra = new HashMap<String, String>();

	public HashMap<String, String> getExtra() {
		return extra;
	}

	public String getSign() {
		return sign;
	}

	public Integer getUserNumId() {
		return userNumId;
	}

	/**
	 * Clears the map, then copies the entries in, so the returned map stays the same object;
	 * passing null just empties it.
	 */
	public void setExtra(Map<String, String> theExtInfo) {
		extra.clear();
		if (theExtInfo != null)
			extra.putAll(theExtInfo);
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setUserNumId(Integer userNumId) {
		this.userNumId = userNumId;
	}

}
