/*
 * Carries a registration request: account fields (user id, name, password, email, userIdentity),
 * the channel and game, and device details (IMEI, IMSI, OS version code). Every field is a String
 * that stays null until set, and the class stores values without checks or defaults.
 */
package com.bw.gamecomb.lite.model;

/*注册*/
public class GameRegReq extends CommnReq {
	/**
	 * userId and userName are separate fields; this class neither derives one from the other nor
	 * requires either.
	 */
	private String userId;
	private String userName;
	private String password;
	private String email;
	private String channelId;
	private String imei;
	private String imsi;
	private String osVersionCode;
	private String gameId;
	private String userIdentity;

	public String getChannelId() {
		return channelId;
	}

	public String getEmail() {
		return email;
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

	public String getOsVersionCode() {
		return osVersionCode;
	}

	public String getPassword() {
		return password;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserIdentity() {
		return userIdentity;
	}

	public String getUserName() {
		return userName;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setEmail(String email) {
		this.email = email;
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

	public void setOsVersionCode(String osVersionCode) {
		this.osVersionCode = osVersionCode;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserIdentity(String userIdentity) {
		this.userIdentity = userIdentity;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
