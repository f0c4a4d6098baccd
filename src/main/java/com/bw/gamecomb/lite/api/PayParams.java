/*
 * Order parameters kept in public fields with no checks. The amounts are boxed Integers, so an
 * unset amount stays null, not 0.
 */
package com.bw.gamecomb.lite.api;

import java.util.Map;

/**
 * 下单参数
 */
public class PayParams {
	public String gameId;
	public String channelId;
	public String userId;
	public String orderId;
	public String product;
	public Integer rechargeAmount;
	public Integer consumeAmount;
	public String currency;
	public String gameServerZone;
	public String extra;
	public String backUrl;
	public Map<String, String> payInfo;
}
