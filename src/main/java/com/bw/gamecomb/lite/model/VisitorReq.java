/*
 * Holds visitor login parameters on top of CommnReq: visitor account, user id, mail, password and
 * its confirmation, game and channel ids, and the device IMEI and IMSI. Every field is a plain
 * String stored exactly as given and stays null until its setter runs.
 */
package com.bw.gamecomb.lite.model;

/**
 * <p>游客登陆参数封装</p>
 *
 */
public class VisitorReq extends CommnReq {
	
	private String visitorId;		// 游客账号
	private String userId;			// 用户id
	private String mail;			// 邮箱
	private String password;		//密码
	private String confrimPassword; //确认密码
	private String gameId;			// 游戏id
	private String channelId;		// 渠道id
	private String imei;			// Imei
	private String imsi;			// Imsi
	
	public String getChannelId() {
		return channelId;
	}
	
	public String getConfrimPassword() {
		return confrimPassword;
	}
	
	public String getGameId() {
		return gameId;
	}
	
	public String getImei() {
		return imei;
	}
	
	public String getImsi() {
		return imsi;
	}
	
	public String getMail() {
		return mail;
	}
	
	public String getPassword() {
		return password;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public String getVisitorId() {
		return visitorId;
	}
	
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	
	/**
	 * Stored apart from password; nothing in this class compares the two values.
	 */
	public void setConfrimPassword(String confrimPassword) {
		this.confrimPassword = confrimPassword;
	}
	
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	
	public void setImei(String imei) {
		this.imei = imei;
	}
	
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	
	public void setMail(String mail) {
		this.mail = mail;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public void setVisitorId(String visitorId) {
		this.visitorId = visitorId;
	}
}
