/*
 * Robolectric tests of the GameComb API classes against the harness's local server. One checks a
 * long order through a multi-block encrypted round trip and the codes PayApi and UpdateApi make of
 * replies. The other checks that an error status or a closed port gives -1, except UpdateApi,
 * which answers -4 for no update.
 */
package com.bw.gamecomb.lite.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bw.gamecomb.lite.task.LoginTask;
import com.bw.gamecomb.lite.task.PayTask;
import com.mirenia.pvzlegend.AppHarness;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BaseApi's encrypted round trip and the codes its subclasses make of the answers. */
@RunWith(RobolectricTestRunner.class)
public class BaseApiTest extends AppHarness {

	/**
	 * Fixed game, channel and user, with 600 for both amounts; only the order id varies.
	 */
	static PayParams order(String orderId) {
		PayParams p = new PayParams();
		p.gameId = "127";
		p.channelId = "3";
		p.userId = "alice";
		p.orderId = orderId;
		p.product = "100 gems";
		p.rechargeAmount = 600;
		p.consumeAmount = 600;
		return p;
	}

	@Test
	public void repliesOfSeveralRsaBlocksAreReadAndMappedToCodes() throws Exception {
		StringBuilder orderId = new StringBuilder("G127");
		// Grows from 4 chars by 3 per step to exactly 400: "G127" plus 132 × "-订单" is 4 + 132 × 7
		// = 928 UTF-8 bytes. That is far past one 117-byte RSA chunk, and the reply echoes it in
		// result.
		while (orderId.length() < 400)
			orderId.append("-订单");
		PayApi pay = new PayApi();
		assertEquals("server 0 becomes 20", 20, pay.pay("Test", order(orderId.toString())));
		assertTrue(pay.getBwOrderId().startsWith("BW127-"));
		assertEquals(orderId.toString(), pay.getResult().get("orderId"));
		assertEquals("600", pay.getResult().get("rechargeAmount"));

		UpdateApi newer = new UpdateApi();
		// The harness server runs version 1.1, so client 1.0 gets 7 with flag 1 and a download
		// URL, while 1.1 itself gets -4 with flag 0.
		assertEquals(7, newer.checkUpdate("127", "3", "1.0"));
		assertEquals(1, newer.flag);
		assertEquals("1.1", newer.version);
		assertEquals(gameComb.url() + "/download/127-1.1.apk", newer.downloadUrl);
		UpdateApi same = new UpdateApi();
		assertEquals(-4, same.checkUpdate("127", "3", "1.1"));
		assertEquals(0, same.flag);
	}

	@Test
	public void aServerThatAnswersNon200OrIsDownGivesMinusOneOrNoUpdate() throws Exception {
		final Object[] login = new Object[1];
		// The /missing path makes the server answer a non-200 status, which LoginTask hands to its
		// callback as -1.
		BaseApi.fallbackServer = gameComb.url() + "/missing";
		new LoginTask(activity, (code, msg, name, numId, sign, extra) -> login[0] = code).execute("alice", "secret");
		await(() -> login[0] != null);
		assertEquals(-1, login[0]);

		final Object[] paid = new Object[2];
		// Port 0 binds a free local port, and closing the socket at once leaves nothing listening
		// there, so connects to it are refused.
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			BaseApi.fallbackServer = "http://127.0.0.1:" + closed.getLocalPort();
		}
		new PayTask(activity, "Test", order("G1"), (code, msg, bwOrderId, url, result) -> {
			paid[0] = code;
			paid[1] = bwOrderId;
		}).execute();
		await(() -> paid[0] != null);
		assertEquals(-1, paid[0]);
		assertNull(paid[1]);

		assertEquals(-1, new LoginApi().login("alice", "secret", "127", "3", null));
		assertEquals(-1, new RegisterApi().register("bob", "secret", "127", "3", null));
		assertEquals(-1, new ActivationApi().activate("127", "3"));
		assertEquals(-1, new ZoneLoginApi().zoneLogin("127", "3", "alice", "2"));
		assertEquals(-1, new PayApi().pay("Test", order("G2")));
		assertEquals("no answer means no update", -4, new UpdateApi().checkUpdate("127", "3", "1.0"));
	}
}
