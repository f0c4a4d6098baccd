/*
 * Runs under Robolectric, so the SharedPreferences file, the test assets and the android classes
 * these rules touch all work on a plain JVM. The spending test moves time by rewriting the stored
 * day and month stamps in the "qfsdk_limit" preferences, then reads the sums back from the same
 * file. The JSON test sends beans through JsonUtil both ways and also feeds it hand-written JSON.
 * The asset test reaches a private method of QfGameCenterBasic through reflection on a
 * QfGameCenterSub.
 */
package com.qf.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.qf.game.sdk.base.impl.QfGameCenterBasic;
import com.qf.game.sdk.basic.utils.JsonUtil;
import com.qf.game.sdk.basic.utils.TimeLimit;
import com.qf.game.sdk.stzaiyouxi.QfGameCenterSub;
import com.qf.pojo.sdk.InitReq;
import com.qf.pojo.sdk.NotifyReq;
import com.qf.pojo.sdk.PayReq;
import com.qf.pojo.sdk.PayResp;
import com.qf.pojo.sdk.QfReqBase;
import com.qf.pojo.sdk.inner.Device;
import com.qf.pojo.sdk.inner.PayCodeDetails;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules the QF jobs rest on: spending limits, pay code lookup, JSON mapping, request checks, asset names. */
@RunWith(RobolectricTestRunner.class)
public class QfSdkRulesTest {

	/**
	 * Collects the code that needLimit hands its callback for key "k"; the one-slot array lets the
	 * lambda write it, and -1 comes back if the callback was not called before needLimit returned.
	 */
	static int limitCode(Context context, int monthLimit, int dayLimit) {
		final int[] code = { -1 };
		TimeLimit.needLimit(context, "k", monthLimit, dayLimit, c -> code[0] = c);
		return code[0];
	}

	@Test
	public void timeLimitCountsTodayAndThisMonthAndStartsAfreshInANewDayOrMonth() {
		Context context = RuntimeEnvironment.getApplication();
		// The preferences file is opened directly so the test can rewrite the stamps and read the
		// sums that TimeLimit keeps under "k_" names.
		SharedPreferences sp = context.getSharedPreferences("qfsdk_limit", Context.MODE_PRIVATE);
		assertEquals(TimeLimit.UNDER_LIMIT, limitCode(context, 300, 100));
		TimeLimit.addMoney(context, "k", 99);
		assertEquals(TimeLimit.UNDER_LIMIT, limitCode(context, 300, 100));
		TimeLimit.addMoney(context, "k", 1);
		// The day sum is now 99 + 1 = 100, equal to the day limit of 100, and reaching the limit
		// already counts as over.
		assertEquals(TimeLimit.OVER_DAY_LIMIT, limitCode(context, 300, 100));
		// With both limits at 100 and both sums at 100 the answer is OVER_MONTH_LIMIT, so a
		// reached month limit is reported ahead of the day limit.
		assertEquals(TimeLimit.OVER_MONTH_LIMIT, limitCode(context, 100, 100));
		final int[] other = { -1 };
		// Sums are kept per key, so "other" still stands at 0 and is under even limits of 1.
		TimeLimit.needLimit(context, "other", 1, 1, c -> other[0] = c);
		assertEquals(TimeLimit.UNDER_LIMIT, other[0]);

		// another day of this month: the day restarts, the month keeps counting
		sp.edit().putString("k_day", sp.getString("k_month", null) + "00").commit();
		// The stored day no longer equals today, so the day sum counts from 0 while the month sum
		// of 100 stays under 300; adding 50 then gives 50 for the day and 150 for the month.
		assertEquals(TimeLimit.UNDER_LIMIT, limitCode(context, 300, 100));
		TimeLimit.addMoney(context, "k", 50);
		assertEquals(50, sp.getInt("k_daySum", 0));
		assertEquals(150, sp.getInt("k_monthSum", 0));

		// an earlier month: the month restarts too
		sp.edit().putString("k_month", "200001").commit();
		// The month sum of 150 no longer counts against the limit of 100, but the day sum is not
		// reset with the month: adding 10 gives month 10 and day 50 + 10 = 60.
		assertEquals(TimeLimit.UNDER_LIMIT, limitCode(context, 100, 1000));
		TimeLimit.addMoney(context, "k", 10);
		assertEquals(10, sp.getInt("k_monthSum", 0));
		assertEquals(60, sp.getInt("k_daySum", 0));
	}

	@Test
	public void payCodeDetailsMatchesTheProductNameElseAnswersTheFirstEntry() {
		PayCodeDetails codes = new PayCodeDetails();
		codes.setPayCodes(new String[] { "C", "D:x", "E:y:z" });
		// Each entry is a code, then optionally a colon and the product name; only the first colon
		// splits, so "E:y:z" carries the name "y:z".
		assertEquals("D", codes.get("x"));
		assertEquals("E", codes.get("y:z"));
		// A code is not matched as a name: "D" finds no product and, like null, falls back to the
		// first entry's code "C".
		assertEquals("C", codes.get("D"));
		assertEquals("C", codes.get(null));
		codes.setPayCodes(new String[] { "A:红", "B:蓝" });
		assertEquals("B", codes.get("蓝"));
		// "绿" names no entry, so the first code "A" comes back.
		assertEquals("A", codes.get("绿"));
	}

	@Test
	public void beansGoToJsonAndBackWithMapsListsAndNulls() throws Exception {
		NotifyReq req = new NotifyReq();
		req.setAppId("1005");
		req.setAmount(1000);
		req.setStatus(0);
		// The quote and backslash in the name must be escaped on the way out and restored on the
		// way back.
		req.setProductName("小袋\"钻石\\");
		req.setExtInfo(Collections.singletonMap("k", "v"));
		Device device = new Device();
		device.setOs("Android-35");
		req.setDevice(device);
		String json = JsonUtil.toJson(req);
		JSONObject o = new JSONObject(json);
		// Fields left null are left out of the JSON, getClass() does not turn into a "class" key,
		// and the same holds inside the nested Device.
		assertFalse(o.has("cpData"));
		assertFalse(o.has("class"));
		assertFalse(o.getJSONObject("device").has("uuid"));
		assertEquals("v", o.getJSONObject("extInfo").getString("k"));
		// amount is written as a JSON number, not as a string.
		assertEquals(1000, o.getInt("amount"));

		NotifyReq back = JsonUtil.fromJson(json, NotifyReq.class);
		assertEquals(req.getProductName(), back.getProductName());
		// Numbers come back as Integer objects, and a status of 0 comes back as 0 rather than
		// null.
		assertEquals(Integer.valueOf(1000), back.getAmount());
		assertEquals(Integer.valueOf(0), back.getStatus());
		assertEquals(req.getExtInfo(), back.getExtInfo());
		assertEquals("Android-35", back.getDevice().getOs());
		assertNull(back.getCpData());

		InitReq init = new InitReq();
		init.setPayTypes(Arrays.asList("Aiyouxi", "Alipay"));
		// A List field survives the round trip with its order.
		assertEquals(init.getPayTypes(), JsonUtil.fromJson(JsonUtil.toJson(init), InitReq.class).getPayTypes());

		// Explicit JSON nulls and a missing notifyUrl both give null getters, and the nested
		// result object becomes a map of strings.
		PayResp resp = JsonUtil.fromJson("{\"code\":null,\"msg\":null,\"pltOrderId\":\"P1\",\"result\":{\"amount\":\"1000\"}}", PayResp.class);
		assertNull(resp.getCode());
		assertNull(resp.getMsg());
		assertNull(resp.getNotifyUrl());
		assertEquals("P1", resp.getPltOrderId());
		assertEquals(Collections.singletonMap("amount", "1000"), resp.getResult());
		// Text that is not JSON gives null rather than an exception.
		assertNull(JsonUtil.fromJson("not json", PayResp.class));
		// Shape holds a Point, so fromJson builds the nested bean from the inner object; both
		// beans have setters and no getters, so the test reads the fields directly.
		assertEquals(Integer.valueOf(3), JsonUtil.fromJson("{\"point\":{\"x\":3}}", Shape.class).point.x);
	}

	/** Beans whose class name holds "int". */
	public static class Point {
		Integer x;

		public void setX(Integer x) {
			this.x = x;
		}
	}

	public static class Shape {
		Point point;

		public void setPoint(Point point) {
			this.point = point;
		}
	}

	@Test
	public void requestVerifyNamesEachMissingOrEmptyField() {
		QfReqBase req = new PayReq();
		// A fresh request lists every missing field, in this order.
		assertEquals(Arrays.asList("appId", "channelId", "deviceId", "device"), req.verify());
		req.setAppId("");
		req.setChannelId("3");
		req.setDeviceId("d");
		req.setDevice(new Device());
		// An empty string counts as missing, while a Device with no fields set counts as present.
		assertEquals(Arrays.asList("appId"), req.verify());
		req.setAppId("1005");
		assertTrue(req.verify().isEmpty());
	}

	@Test
	public void orientationVariantIsUsedOnlyWhenItExistsOnTheClasspath() throws Exception {
		// appendOrientation is private, so it is looked up on QfGameCenterBasic and invoked on a
		// QfGameCenterSub instance through reflection.
		Method append = QfGameCenterBasic.class.getDeclaredMethod("appendOrientation", String.class, String.class);
		append.setAccessible(true);
		QfGameCenterBasic center = new QfGameCenterSub();
		// src/test/resources/assets holds qf-orientation-land.txt only
		assertEquals("qf-orientation-land.txt", append.invoke(center, "qf-orientation.txt", "land"));
		// No port variant is in the assets, so the name comes back as given; bwlogo2.png with land
		// comes back unchanged the same way.
		assertEquals("qf-orientation.txt", append.invoke(center, "qf-orientation.txt", "port"));
		assertEquals("bwlogo2.png", append.invoke(center, "bwlogo2.png", "land"));
		// A name without an extension also comes back unchanged.
		assertEquals("qf-orientation", append.invoke(center, "qf-orientation", "land"));
	}
}
