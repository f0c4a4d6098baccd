/*
 * Tests the GameComb JsonEncoder and JsonDecoder on real model classes. Encoding must keep escaped
 * text and map nulls while dropping null properties. Decoding must handle numbers, nested maps and
 * lists, explicit nulls and unknown keys, including a record list sent through the encoder and
 * back.
 */
package com.bw.gamecomb.lite.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bw.gamecomb.lite.model.ConsumeItem;
import com.bw.gamecomb.lite.model.ConsumeRecordResp;
import com.bw.gamecomb.lite.model.GameLoginReq;
import com.bw.gamecomb.lite.model.GameLoginResp;
import com.bw.gamecomb.lite.model.GameUpdateResp;
import com.bw.gamecomb.lite.model.PayResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The GameComb JSON pair on the models BaseApi sends and reads. */
@RunWith(RobolectricTestRunner.class)
public class JsonCodecTest {
	/**
	 * Holds CJK characters, double quotes, a backslash and a tab, each of which JSON text must
	 * escape or carry intact.
	 */
	static final String AWKWARD = "张三 \"quoted\" back\\slash\ttab";

	@Test
	public void requestsEncodeToJsonThatKeepsEveryValue() throws Exception {
		GameLoginReq req = new GameLoginReq();
		req.setUserId(AWKWARD);
		req.setPassword("p\"\\");
		req.setGameId("127");
		Map<String, String> extra = new HashMap<String, String>();
		extra.put("token", "t\"1");
		extra.put("none", null);
		req.setExtra(extra);

		JSONObject json = new JSONObject(new JsonEncoder().toJson(req));
		assertEquals(AWKWARD, json.getString("userId"));
		assertEquals("p\"\\", json.getString("password"));
		assertEquals("t\"1", json.getJSONObject("extra").getString("token"));
		// A null map value is written as JSON null, while a null bean property is left out. So the
		// 4 keys are userId, password, gameId and extra, with no class entry from getClass.
		assertTrue(json.getJSONObject("extra").isNull("none"));
		assertFalse("null properties are left out", json.has("imei"));
		assertFalse(json.has("class"));
		assertEquals(4, json.length());
	}

	@Test
	public void responsesDecodeWithMapsListsAndNulls() throws Exception {
		JsonDecoder decoder = new JsonDecoder();
		// The unknown key other is skipped, numbers fill Integer fields, and the nested object
		// becomes the extra map.
		GameLoginResp login = (GameLoginResp) decoder.decode("{\"code\":10023,\"msg\":\"ok\",\"userNumId\":100001,"
				+ "\"sign\":\"s\",\"extra\":{\"channelUserId\":\"42\"},\"other\":1}", GameLoginResp.class);
		assertEquals(10023, (int) login.getCode());
		assertEquals(100001, (int) login.getUserNumId());
		assertEquals("42", login.getExtra().get("channelUserId"));

		// Backslashes are escaped before quotes. In the other order a quote would become \" and
		// then \\", which JSON reads as a backslash followed by a quote that ends the string.
		PayResp pay = (PayResp) decoder.decode("{\"code\":0,\"bwOrderId\":\"BW1\",\"result\":{\"orderId\":\"" + AWKWARD.replace("\\", "\\\\").replace("\"", "\\\"")
				+ "\",\"rechargeAmount\":600}}", PayResp.class);
		assertEquals(AWKWARD, pay.getResult().get("orderId"));
		// The result map holds strings, so the number 600 comes back as "600".
		assertEquals("600", pay.getResult().get("rechargeAmount"));

		GameUpdateResp update = (GameUpdateResp) decoder.decode("{\"code\":null,\"msg\":null,\"flag\":null,\"version\":\"1.1\"}", GameUpdateResp.class);
		assertNull(update.getCode());
		assertNull(update.getMsg());
		// Explicit nulls leave code and msg null, the null flag reads back as 0, and the absent
		// download URL stays null.
		assertEquals(0, update.getFlag());
		assertNull(update.getDownLoadUrl());

		ConsumeRecordResp records = new ConsumeRecordResp();
		records.setTotalNum(2);
		records.setConsumeItemList(new ArrayList<ConsumeItem>());
		for (String name : new String[] { "a", AWKWARD }) {
			ConsumeItem item = new ConsumeItem();
			item.setGameName(name);
			item.setConsumeMoney("6");
			records.getConsumeItemList().add(item);
		}
		// List order survives the round trip, so index 1 is the AWKWARD item, and the unset
		// consumeState comes back null.
		ConsumeRecordResp back = (ConsumeRecordResp) decoder.decode(new JsonEncoder().toJson(records), ConsumeRecordResp.class);
		assertEquals(2, back.getTotalNum());
		assertEquals(2, back.getConsumeItemList().size());
		assertEquals(AWKWARD, back.getConsumeItemList().get(1).getGameName());
		assertEquals("6", back.getConsumeItemList().get(0).getConsumeMoney());
		assertNull(back.getConsumeItemList().get(0).getConsumeState());
	}
}
