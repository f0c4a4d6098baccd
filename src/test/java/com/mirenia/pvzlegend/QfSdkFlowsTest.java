/*
 * Exercises the QF SDK through pvzsequel: the splash logo dialogs and their timing, the carrier
 * exit dialog behind the back key, and carrier payment with its pay-code choice, day limit and
 * confirmation. It also covers the init, pay and notify calls to the QF server that AppHarness
 * runs locally. Timed steps are driven by advancing the main looper's clock, so each assertion
 * sits on a known millisecond boundary. Payment outcomes are read from EgamePay and java billing
 * log lines, from output captured by printed, from the qfsdk_limit preferences and from
 * qf.notifications, which holds the confirmations the server received.
 */
package com.mirenia.pvzlegend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import cn.egame.terminal.paysdk.EgamePay;

import com.qf.game.sdk.base.QfGameCenter;
import com.qf.game.sdk.base.SplashBitmap;
import com.qf.game.sdk.basic.pay.InitApi;
import com.qf.game.sdk.basic.pay.NotifyApi;
import com.qf.game.sdk.basic.task.QfPayTask;
import com.qf.game.sdk.basic.utils.TimeLimit;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The QF SDK side (splash, exit, carrier payment, server calls) through pvzsequel's own entry points. */
@RunWith(RobolectricTestRunner.class)
public class QfSdkFlowsTest extends AppHarness {

	/**
	 * Returns null when the image view holds no drawable or one that is not a BitmapDrawable.
	 */
	static Bitmap shown(ImageView view) {
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
	}

	/** Message 7 shows the QF splash (SdkConfig, 0 s) and, without the QF SDK, GameComb's (init.prop, 1 s). */
	@Test
	public void splashLogosShowTheirBitmapsThenDismiss() throws Exception {
		// Message 7 must build a new QF splash dialog and not reuse the one from start-up.
		QfLogoDisplayDialog atStart = pvzsequel.qfldd;
		pvzsequel.registerSDK(7);
		idle();
		QfLogoDisplayDialog qfSplash = pvzsequel.qfldd;
		assertNotSame(atStart, qfSplash);
		assertSame(qfSplash, ShadowDialog.getLatestDialog());
		assertNotNull(shown(qfSplash.imageView));
		// With its 0 s time the QF splash is already gone after one idle, though its image was
		// set.
		assertFalse(qfSplash.isShowing());

		// Turned off so message 7 takes the GameComb splash path; the finally block restores it
		// for later tests.
		setStatic(pvzsequel.class, "isUseQfSdk", false);
		try {
			pvzsequel.registerSDK(7);
			idle();
		} finally {
			setStatic(pvzsequel.class, "isUseQfSdk", true);
		}
		LogoDisplayDialog gcSplash = pvzsequel.ldd;
		assertTrue(gcSplash.isShowing());
		assertNotNull(shown(gcSplash.imageView));
		// At 999 ms into its 1 s the GameComb splash still shows; one more millisecond dismisses
		// it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertTrue(gcSplash.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertFalse(gcSplash.isShowing());
	}

	/** A splash stopped and started again within a logo's time keeps one chain, so each logo keeps its time. */
	@Test
	public void splashRestartedWithinALogoKeepsOneChain() throws Exception {
		// Three logos of one second each, with real bitmaps so the dialog has something to draw.
		List<SplashBitmap> logos = new ArrayList<SplashBitmap>();
		for (int i = 0; i < 3; i++) {
			SplashBitmap logo = new SplashBitmap("logo" + i, 1);
			logo.bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
			logos.add(logo);
		}
		QfLogoDisplayDialog splash = pvzsequel.qfldd = new QfLogoDisplayDialog(activity, logos.iterator());
		splash.setOwnerActivity(activity);
		splash.show();
		idle();
		// Dismissing and showing again at once must continue the same chain: _offset stays 1 and
		// the chain does not start over.
		splash.dismiss();
		splash.show();
		idle();
		assertEquals(1, splash._offset);
		// Each further second moves _offset on by one, and two seconds after the restart the
		// dialog has closed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(splash.isShowing());
		assertEquals(2, splash._offset);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertFalse(splash.isShowing());
	}

	/** Back key opens the carrier's exit dialog; cancel stays, exit ends the GameComb SDK. */
	@Test
	public void backKeyOffersExitWhereCancelStaysAndExitEndsGameComb() throws Exception {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// onKeyDown reports the back key as handled and opens the carrier's exit dialog.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		idle();
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(first.isShowing());
		first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(first.isShowing());
		// Cancel only closes the dialog; the GameComb SDK is not destroyed.
		assertFalse(logged("GCSDK", "[onDestroy]"));

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		idle();
		AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
		// Each back press builds a new dialog.
		assertNotSame(first, second);
		second.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(logged("GCSDK", "[onDestroy]"));
	}

	/** Unpaid, paid (recorded and confirmed to the QF server), then refused over the day limit. */
	@Test
	public void carrierPaymentPaysByProductCodeRecordsConfirmsAndStopsOverTheLimit() throws Exception {
		// values[3] is the price in yuan, so 10 becomes 1000 fen, and values[4] is the item id
		// seen in the billing log. The confirmation's cpData is a leading 3, then values[0],
		// values[1], values[4], values[5], values[6] and the amount, giving 3,1,2,5,6,7,1000.
		final String[] values = { "1", "2", "小袋钻石", "10", "5", "6", "7" };
		SharedPreferences limit = activity.getSharedPreferences("qfsdk_limit", 0);

		// While EgamePay reports unpaid, the callback gets 34, the day sum stays 0 and the server
		// hears nothing.
		String out = printed(() -> { pvzsequel.submitpayQfSDK(values); idle(); });
		assertTrue(logged("EgamePay", "pay {toolsAlias=5153059} unpaid"));
		assertTrue(out.contains("qfPayCallback  status~~~~~~~~~~34"));
		assertEquals(0, limit.getInt("Aiyouxi_daySum", 0));
		assertTrue(qf.notifications.isEmpty());

		ShadowLog.clear();
		// Reset in finally so that an unpaid EgamePay stays the default for other tests.
		EgamePay.setPaidForTest(true);
		try {
			// The paid path confirms to the server on another thread, so the test waits for the
			// notification before reading it.
			out = printed(() -> { pvzsequel.submitpayQfSDK(values); await(() -> !qf.notifications.isEmpty()); });
		} finally {
			EgamePay.setPaidForTest(false);
		}
		assertTrue(out.contains("qfPayCallback  status~~~~~~~~~~0"));
		assertEquals(1000, limit.getInt("Aiyouxi_daySum", 0));
		JSONObject confirm = qf.notifications.get(0);
		assertEquals("1005", confirm.getString("appId"));
		assertEquals("STZAiyouxi", confirm.getString("payType"));
		assertEquals(0, confirm.getInt("status"));
		assertEquals(1000, confirm.getInt("amount"));
		assertEquals("小袋钻石", confirm.getString("productName"));
		assertEquals("3,1,2,5,6,7,1000", confirm.getString("cpData"));
		assertTrue(logged("java billing", "yuan : 10, itemId :5,orderId:" + confirm.getString("cpOrderId")));

		// 20000 fen on top of the 1000 already spent must push Aiyouxi over its day limit. The
		// next payment is therefore refused with 34 before EgamePay is called, and no second
		// confirmation is sent.
		TimeLimit.addMoney(activity, "Aiyouxi", 20000);
		ShadowLog.clear();
		out = printed(() -> { pvzsequel.submitpayQfSDK(values); idle(); });
		assertTrue(out.contains("qfPayCallback  status~~~~~~~~~~34"));
		assertFalse(logged("EgamePay", "pay "));
		assertEquals(1, qf.notifications.size());
	}

	/** The carrier pay code is picked by amount in fen, then by product name (first entry otherwise). */
	@Test
	public void payCodeIsChosenByAmountThenProductName() throws Exception {
		// Each case is the amount in fen, the product name and the expected toolsAlias. 100 with a
		// known name picks that name's code, 100 with an unknown name falls back to the first code
		// for 100, and 10 with an empty name gives TOOL22; 1800 and 2000 share a name but differ
		// by amount.
		String[][] cases = { { "100", "1元超值礼包", "TOOL21" }, { "100", "没有这个", "5153060" },
				{ "1800", "小簇钻石", "TOOL25" }, { "2000", "小簇钻石", "TOOL18" }, { "10", "", "TOOL22" } };
		for (String[] c : cases) {
			ShadowLog.clear();
			QfGameCenter.getInstance().startPayment(activity, "o", Integer.parseInt(c[0]), c[1], "d", null);
			assertTrue(c[0] + " " + c[1], logged("EgamePay", "pay {toolsAlias=" + c[2] + "}"));
		}
		// An amount with no pay codes: as written this throws (NullPointerException) before EgamePay;
		// either way nothing may be charged and no success reported.
		ShadowLog.clear();
		// -100 marks that the callback never ran, which also counts as not 0.
		final int[] status = { -100 };
		try {
			QfGameCenter.getInstance().startPayment(activity, "o", 1234, "钻石", "d", (s, m, d) -> status[0] = s);
		} catch (NullPointerException asWritten) {
		}
		assertFalse(logged("EgamePay", "pay "));
		assertNotEquals(0, status[0]);
	}

	/** Init, pay (as a task) and notify each post JSON to the QF server and return its answer. */
	@Test
	public void qfServerCallsReturnTheServersCodeAndFields() throws Exception {
		InitApi init = new InitApi();
		// The first offered pay type is chosen; offering none returns 2 with a message.
		assertEquals(0, init.requestInit("1005", "3", "dev1", Arrays.asList("Aiyouxi", "Alipay")));
		assertEquals("Aiyouxi", init.getPayType());
		assertEquals(2, init.requestInit("1005", "3", "dev1", new ArrayList<String>()));
		assertEquals("no pay type offered", init.getMessage());

		HashMap<String, String> ext = new HashMap<String, String>();
		ext.put("k", "v");
		final Object[][] answers = new Object[2][];
		// positional: pay type, amount, product, extra, cp order id (as QfPayTask hands them to PayApi.pay)
		new QfPayTask(activity, ext, (code, msg, trade, url, result) -> answers[0] = new Object[] { code, trade, url, result })
				.execute("Aiyouxi", "1000", "小袋钻石", "cb", "order1");
		new QfPayTask(activity, ext, (code, msg, trade, url, result) -> answers[1] = new Object[] { code })
				.execute("Aiyouxi", "ten", "小袋钻石", "cb", "order2");
		await(() -> answers[0] != null && answers[1] != null);
		assertEquals(0, answers[0][0]);
		assertEquals("QF1005-1", answers[0][1]);
		// The pay answer carries the server's trade number, the notify URL under the same server,
		// and a map of pay type, order id and amount.
		assertEquals(qf.url() + "/json_notify.do", answers[0][2]);
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("payType", "Aiyouxi");
		expected.put("cpOrderId", "order1");
		expected.put("amount", "1000");
		assertEquals(expected, answers[0][3]);
		assertEquals(-1, answers[1][0]);

		NotifyApi notify = new NotifyApi();
		// The notification the server stored echoes the trade number, the extra map under extInfo
		// and the device OS string.
		assertEquals(0, notify.notify("1005", "3", "dev1", "Aiyouxi", "order1", "QF1005-1", 0, "0", 1000, "RMB",
				"小袋钻石", "cb", ext));
		assertEquals("confirmed order1 status 0", notify.getMessage());
		JSONObject got = qf.notifications.get(0);
		assertEquals("QF1005-1", got.getString("tradeSn"));
		assertEquals("v", got.getJSONObject("extInfo").getString("k"));
		assertEquals("Android-35", got.getJSONObject("device").getString("os"));
	}
}
