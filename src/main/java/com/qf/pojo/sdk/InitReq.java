/*
 * Request bean that adds a list of pay-type names and two version strings to QfReqBase. Each field
 * is null until set, and the list is kept as given, not copied.
 */
package com.qf.pojo.sdk;

import java.util.List;

/**
 * Initialisation request: the pay types the client supports and its version.
 */
public class InitReq extends QfReqBase {
	private List<String> payTypes;
	private String versionCode;
	private String versionName;

	public List<String> getPayTypes() {
		return payTypes;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setPayTypes(List<String> payTypes) {
		this.payTypes = payTypes;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
