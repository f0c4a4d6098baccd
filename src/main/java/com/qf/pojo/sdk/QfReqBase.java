/*
 * Holds the identifiers shared by SDK requests, which subclasses such as PayReq inherit, and
 * checks that they are present.
 */
package com.qf.pojo.sdk;

import com.qf.pojo.sdk.inner.Device;

import java.util.List;
import java.util.Vector;

public class QfReqBase {
	/**
	 * 应用ID
	 */
	protected String appId;
	/**
	 * 渠道号
	 */
	protected String channelId;
	/**
	 * 设备ID
	 */
	protected String deviceId;
	/**
	 * 设备信息
	 */
	protected Device device;

	public String getAppId() {
		return appId;
	}

	public String getChannelId() {
		return channelId;
	}

	public Device getDevice() {
		return device;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Returns the names of unset required fields in the fixed order appId, channelId, deviceId,
	 * device. Strings count as unset when null or empty, and device only when null. For example,
	 * appId "" with device null gives [appId, device], and an empty list means all four are set.
	 */
	public List<String> verify() {
		Vector<String> rtn = new Vector<String>();
		if (appId == null || appId.isEmpty()) {
			rtn.add("appId");
		}
		if (channelId == null || channelId.isEmpty()) {
			rtn.add("channelId");
		}
		if (deviceId == null || deviceId.isEmpty()) {
			rtn.add("deviceId");
		}
		if (device == null) {
			rtn.add("device");
		}
		return rtn;
	}
}
