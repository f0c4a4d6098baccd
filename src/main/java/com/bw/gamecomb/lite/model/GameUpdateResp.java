/*
 * Carries an update reply: a flag, a version string and a download URL.
 */
package com.bw.gamecomb.lite.model;

/*更新版本返回*/
public class GameUpdateResp extends CommnResp {

	public static final int FLAG_OPTIONAL = 1; // optional update
	public static final int FLAG_MANDATORY = 2; // mandatory update

	/**
	 * An int, so it is 0 when never set, which matches neither FLAG_OPTIONAL (1) nor
	 * FLAG_MANDATORY (2).
	 */
	private int flag;
	private String version;
	private String downLoadUrl;

	public String getDownLoadUrl() {
		return downLoadUrl;
	}

	public int getFlag() {
		return flag;
	}

	public String getVersion() {
		return version;
	}

	public void setDownLoadUrl(String downLoadUrl) {
		this.downLoadUrl = downLoadUrl;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
