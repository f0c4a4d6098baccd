/*
 * Drives GameComb's login, register, role submission, floating user centre, update check and
 * payment flows through pvzsequel's static entry points, with AppHarness supplying the activity
 * and a local GameComb server. The dialog helpers always act on the latest alert dialog and idle
 * the main looper after each click, so a test reads as the taps a player would make. Seen wraps
 * one of the activity's callback fields, records every status code and the last result, and then
 * hands both on so the app behaves as usual; it must be installed before the call whose answer it
 * should see. logIn registers a fresh account through the chooser and is the shared precondition
 * for the flows that need a logged-in user.
 */
package com.mirenia.pvzlegend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bw.gamecomb.lite.api.BaseApi;
import com.bw.gamecomb.lite.task.LoginTask;
import com.bw.gamecomb.lite.task.RegisterTask;
import com.bw.gamecomb.stub.Callback;
import com.bw.gamecomb.stub.GameCombSDK;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The GameComb flows, driven through pvzsequel against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GameCombFlowsTest extends AppHarness {
	/**
	 * Arguments for submitSDK; roleDataLogsIntoTheZoneAndReachesTheSdk shows how the fields after
	 * the first land in the role JSON, with "2" becoming the integer zoneId.
	 */
	static final String[] ROLE = { "roleInfo", "r42", "Hero", "7", "2", "Zone Two" };
	static final String[] PAY = { "2", "r42", "100 gems", "6.0", "1001", "0", "0" };
	/**
	 * Title of the dialog that appears when a flow needs a login first.
	 */
	static final String CHOOSER = "请选择要使用的登录流程";

	/** Records what the SDK reports to one of pvzsequel's callbacks, then hands it on. */
	static class Seen implements Callback {
		final Callback inner;
		/**
		 * Every code in arrival order, so a test can assert a whole sequence such as [0, 9].
		 */
		final List<Integer> status = new ArrayList<Integer>();
		/**
		 * Only the most recent result is kept.
		 */
		String data;

		Seen(Callback inner) {
			this.inner = inner;
		}

		@Override
		public void onFinished(int code, String message, String result) {
			status.add(code);
			data = result;
			inner.onFinished(code, message, result);
		}
	}

	/**
	 * Always the newest dialog, so each helper acts on whatever the last step opened.
	 */
	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String title() {
		return String.valueOf(shadowOf(dialog()).getTitle());
	}

	static void choose(int item) {
		// idle() lets the work that the click posts run before the next step looks at dialogs.
		shadowOf(dialog()).clickOnItem(item);
		idle();
	}

	static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	static void fill(String user, String password) {
		List<EditText> fields = new ArrayList<EditText>();
		// Fields are found in view-tree order; the first is taken as the user name and the second
		// as the password, so the dialog must have at least two.
		collect(dialog().getWindow().getDecorView(), EditText.class, fields);
		fields.get(0).setText(user);
		fields.get(1).setText(password);
	}

	static <T extends View> void collect(View v, Class<T> type, List<T> out) {
		// Depth-first with the parent before its children, which follows the order in which the
		// fields were added.
		if (type.isInstance(v))
			out.add(type.cast(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), type, out);
	}

	SharedPreferences prefs() {
		// The SDK's preferences file; the tests below read tun as the stored user name and pass
		// tup as its password.
		return activity.getSharedPreferences("gcsdk", Context.MODE_PRIVATE);
	}

	/** Logs in as the player would with a new account: chooser, login dialog, register dialog. */
	void logIn() throws Exception {
		// submitSDK without a login opens the chooser. Item 0 leads to the login dialog, its
		// neutral button to the register dialog, and registering with the prefilled values logs
		// in.
		pvzsequel.submitSDK(ROLE);
		idle();
		choose(0);
		press(AlertDialog.BUTTON_NEUTRAL);
		press(AlertDialog.BUTTON_POSITIVE);
		await(pvzsequel::isLogin);
	}

	View floatingView() {
		// Scans every view added to the window manager for the floating TextView; returns null
		// when it is not attached.
		ShadowWindowManagerImpl wm = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
		for (View v : wm.getViews())
			if (v instanceof TextView && "[个人中心]".equals(((TextView) v).getText().toString()))
				return v;
		return null;
	}

	static void touch(View v) {
		// A down and an up at the same point make a click.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		idle();
	}

	@Test
	public void activationReportsZeroAndNineWhenTheServerIsDown() throws Exception {
		// The first activation against the running server reports 0. Binding port 0 gets a free
		// local port and the try block closes it again, so the fallback server address points at a
		// port where nothing listens and the second activation reports 9.
		Seen seen = new Seen(activity.genericCallback);
		activity.genericCallback = seen;
		pvzsequel.registerSDK(8);
		await(() -> seen.status.size() == 1);
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			BaseApi.fallbackServer = "http://127.0.0.1:" + closed.getLocalPort();
		}
		pvzsequel.registerSDK(8);
		await(() -> seen.status.size() == 2);
		assertEquals("[0, 9]", seen.status.toString());
	}

	@Test
	public void channelIdIsThreeForTheGameAndTheEngine() throws Exception {
		// Message 15 prints the channel id the SDK was initialised with, and the same 3 comes back
		// from getChannelId.
		String out = printed(() -> { pvzsequel.registerSDK(15); idle(); });
		assertTrue(out.contains("initCid~~~~~~~~~:3"));
		assertEquals(3, pvzsequel.getChannelId());
	}

	@Test
	public void storedUserLogsInOnlyWithItsPassword() throws Exception {
		final int[] registered = new int[2];
		// Registers alice directly through the SDK task; the test expects code 10012 here, and
		// numId is kept to compare with the user id after login.
		new RegisterTask(activity, (code, msg, name, numId, sign) -> {
			registered[0] = code;
			registered[1] = numId;
		}).execute("alice", "secret", "a@b.c");
		await(() -> registered[0] != 0);
		assertEquals(10012, registered[0]);
		Seen seen = new Seen(activity.logingenericCallback);
		activity.logingenericCallback = seen;

		// Chooser items 1 and 2 end at once with codes 16 and 1, without any login.
		pvzsequel.submitSDK(ROLE);
		idle();
		choose(1);
		pvzsequel.submitSDK(ROLE);
		idle();
		choose(2);
		assertEquals("[16, 1]", seen.status.toString());

		pvzsequel.submitSDK(ROLE);
		idle();
		choose(0);
		assertEquals("登录", title());
		fill("alice", "");
		// An empty password is refused with a toast before any request is made, so the callback
		// gets no third code.
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("请输入帐号和密码后继续!", ShadowToast.getTextOfLatestToast());
		assertEquals(2, seen.status.size());

		pvzsequel.submitSDK(ROLE);
		idle();
		choose(0);
		fill("alice", "wrong");
		press(AlertDialog.BUTTON_POSITIVE);
		// A wrong password reports 16, shows the server's message in a dialog and leaves the
		// player logged out.
		await(() -> seen.status.size() == 3);
		assertEquals(16, (int) seen.status.get(2));
		assertEquals("用户名或密码错误", shadowOf(dialog()).getMessage().toString());
		assertFalse(pvzsequel.isLogin());

		pvzsequel.submitSDK(ROLE);
		idle();
		choose(0);
		fill("alice", "secret");
		press(AlertDialog.BUTTON_POSITIVE);
		await(pvzsequel::isLogin);
		// The right password reports 0, and the SDK's user id becomes the numId from registration.
		assertEquals(0, (int) seen.status.get(3));
		assertEquals(String.valueOf(registered[1]), GameCombSDK.getInstance().getGcUserId());
	}

	@Test
	public void registerDialogStoresTheUserAndLogsIn() throws Exception {
		pvzsequel.submitSDK(ROLE);
		idle();
		choose(0);
		press(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("注册", title());
		press(AlertDialog.BUTTON_POSITIVE);
		await(pvzsequel::isLogin);

		String user = prefs().getString("tun", null);
		assertEquals(GameCombSDK.getInstance().getGcUserName(), user);
		final Object[] login = new Object[2];
		new LoginTask(activity, (code, msg, name, numId, sign, extra) -> {
			login[0] = code;
			login[1] = String.valueOf(numId);
		}).execute(user, prefs().getString("tup", null));
		await(() -> login[0] != null);
		assertEquals(10023, login[0]);
		assertEquals(GameCombSDK.getInstance().getGcUserId(), login[1]);
	}

	@Test
	public void roleDataLogsIntoTheZoneAndReachesTheSdk() throws Exception {
		logIn();
		Seen seen = new Seen(activity.genericCallback);
		activity.genericCallback = seen;
		pvzsequel.submitSDK(ROLE);
		await(() -> seen.status.size() == 1);
		assertEquals(0, (int) seen.status.get(0));

		String prefix = "submitExtendData[roleInfo]: ";
		JSONObject role = null;
		// Keeps the last logged roleInfo payload, so an earlier submission cannot be mistaken for
		// this one.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GCSDK"))
			if (item.msg.startsWith(prefix))
				role = new JSONObject(item.msg.substring(prefix.length()));
		assertNotNull(role);
		assertEquals("r42", role.getString("roleId"));
		assertEquals("Hero", role.getString("roleName"));
		assertEquals("7", role.getString("roleLevel"));
		// An Integer here, parsed from the "2" in ROLE.
		assertEquals(2, role.get("zoneId"));
		assertEquals("Zone Two", role.getString("zoneName"));
	}

	@Test
	public void floatingUserCenterSwitchesAccountAndLogsOut() throws Exception {
		logIn();
		View view = floatingView();
		assertNotNull(view);
		assertNotNull(prefs().getString("tun", null));

		// Touching the floating view opens the user centre. Item 1 switches account: it clears the
		// user id and the stored name and shows the chooser again. Item 0 logs out.
		touch(view);
		assertTrue(title().startsWith("个人中心("));
		choose(1);
		assertNull(GameCombSDK.getInstance().getGcUserId());
		assertNull(prefs().getString("tun", null));
		assertEquals(CHOOSER, title());

		touch(view);
		choose(0);
		assertFalse(pvzsequel.isLogin());

		// Message 6 removes the floating view and message 5 adds it back.
		pvzsequel.registerSDK(6);
		idle();
		assertNull(floatingView());
		pvzsequel.registerSDK(5);
		idle();
		assertNotNull(floatingView());
	}

	@Test
	public void messagesTwentyAndThreeLogOut() throws Exception {
		logIn();
		pvzsequel.registerSDK(20);
		idle();
		assertFalse(pvzsequel.isLogin());
		assertNull(GameCombSDK.getInstance().getGcUserId());

		logIn();
		pvzsequel.registerSDK(3);
		idle();
		assertFalse(pvzsequel.isLogin());
		assertNull(GameCombSDK.getInstance().getGcUserId());
		assertTrue(logged("GCSDK", "[onDestroy]"));
	}

	@Test
	public void updateCheckFindsTheNewerVersionAndOpensItsUrl() throws Exception {
		Seen seen = new Seen(activity.versionCallback);
		activity.versionCallback = seen;
		try {
			pvzsequel.updateSDK(new String[] { "1.0" });
			await(() -> seen.status.size() == 1);
			String url = gameComb.url() + "/download/127-1.1.apk";
			assertEquals(1, new JSONObject(seen.data).getInt("flag"));
			assertEquals(url, getStatic(pvzsequel.class, "url"));

			pvzsequel.OpenURL();
			Intent view = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(Uri.parse(url), view.getData());

			pvzsequel.updateSDK(new String[] { "1.1" });
			await(() -> seen.status.size() == 2);
			assertEquals("{\"flag\":0}", seen.data);
			assertEquals("[0, 0]", seen.status.toString());
		} finally {
			// Reset even on failure, because url is static and would leak into later tests.
			setStatic(pvzsequel.class, "url", "");
		}
	}

	@Test
	public void paymentOrdersOnlyWhenLoggedInAndTheOrderSucceeds() throws Exception {
		Seen seen = new Seen(activity.payCallback);
		activity.payCallback = seen;
		pvzsequel.submitpaySDK(PAY);
		idle();
		assertEquals(CHOOSER, title());

		logIn();
		pvzsequel.submitpaySDK(PAY);
		idle();
		assertEquals("请选择要模拟的下单结果", title());
		choose(0);
		await(() -> seen.status.size() == 1);
		assertTrue(new JSONObject(seen.data).getString("gcOrderId").startsWith("BW127-"));

		pvzsequel.submitpaySDK(PAY);
		idle();
		choose(1);
		pvzsequel.submitpaySDK(PAY);
		idle();
		choose(2);
		assertEquals("[0, 32, 1]", seen.status.toString());
	}

	@Test
	public void smsPaymentInitialisesThenOrders() throws Exception {
		pvzsequel.isSmsCanPay = false;
		try {
			logIn();
			pvzsequel.MsgPaymentSDK("sms");
			idle();
			assertTrue(pvzsequel.getSmsCanPay());

			Seen seen = new Seen(activity.payCallback);
			activity.payCallback = seen;
			pvzsequel.startMsgPay(PAY);
			idle();
			choose(0);
			await(() -> seen.status.size() == 1);
			assertEquals(0, (int) seen.status.get(0));
			assertTrue(new JSONObject(seen.data).getString("gcOrderId").startsWith("BW127-"));
		} finally {
			// Static, so it is cleared whatever the outcome.
			pvzsequel.isSmsCanPay = false;
		}
	}
}
