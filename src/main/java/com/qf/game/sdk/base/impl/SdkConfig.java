/*
 * Holds the build-time JSON that QfApplication and QfGameCenterBasic read for game id, channel id,
 * splash logos and plugin names, plus a package code string.
 */
package com.qf.game.sdk.base.impl;

public class SdkConfig {
	//gid productId
	//cid market_code

	//请初始化sdk_package变量为渠道分配的包编号
	public static final String args_json = "{\"MMFirst\":false,\"cid\":\"3\",\"gid\":\"1005\",\"logos\":[{\"name\":\"bwlogo2.png\",\"sec\":0}],\"plugins\":[\"STZAiyouxi\"],\"removeIcon\":false,\"testMode\":false}";
	public static final String sdk_package = "nto1";
}
