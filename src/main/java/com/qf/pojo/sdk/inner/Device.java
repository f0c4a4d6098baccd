/*
 * Describes the client device through its operating system, model and several identifiers, kept as
 * plain strings with no checks.
 */
package com.qf.pojo.sdk.inner;

public class Device {
	/**
	 * 操作系统
	 */
	private String os;
	/**
	 * 设备型号
	 */
	private String model;
	/**
	 * 设备唯一标识码
	 */
	private String uuid;
	/**
	 * ios设备唯一标识码
	 */
	private String udid;
	/**
	 * 手机sim卡唯一标识码
	 */
	private String iccid;

	public String getIccid() {
		return iccid;
	}

	public String getModel() {
		return model;
	}

	public String getOs() {
		return os;
	}

	public String getUdid() {
		return udid;
	}

	public String getUuid() {
		return uuid;
	}

	public void setIccid(String iccid) {
		this.iccid = iccid;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	@Override
	public String toString() {
		// Prints all five fields in declaration order, showing unset ones as null.
		// QfReqBase.verify checks only that a Device is present, not what it contains.
		return "Device [os=" + os + ", model=" + model + ", uuid=" + uuid + ", udid=" + udid + ", iccid=" + iccid + "]";
	}

}
