/*
 * Checks pvzsequel's static device and network queries against values planted in Robolectric's
 * shadows of the telephony, Wi-Fi and connectivity services. It then drives the activity from
 * AppHarness through its intro video, its lifecycle, the back-key exit dialog and update-URL
 * handling, reading results back from shadows and log lines. pvzsequel keeps DeviceIMSI,
 * isSmsCanPay and url in static fields, so the @After method puts them back and no test depends on
 * the order the others ran in.
 */
package com.mirenia.pvzlegend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/** Device queries, the intro video, the activity's lifecycle, and the update / network rules. */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest extends AppHarness {

	/**
	 * Static fields outlive a single test, so each is reset here; url goes back to an empty string
	 * through reflection.
	 */
	@After
	public void resetStatics() throws Exception {
		pvzsequel.DeviceIMSI = null;
		pvzsequel.isSmsCanPay = false;
		setStatic(pvzsequel.class, "url", "");
	}

	/** A network as the platform describes it (type name "WIFI", "MOBILE", ...). */
	private static NetworkInfo network(int type, String typeName, NetworkInfo.State state) {
		// The arguments are detailed state (none), type, subtype 0, available, and the given
		// state; the type name is not among them.
		NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, state);
		// getTypeName() returns this field, so the code under test sees "WIFI" or "MOBILE" just as
		// it would on a device.
		ReflectionHelpers.setField(info, "mTypeName", typeName);
		return info;
	}

	/**
	 * Installs the active network on the shadow connectivity service; passing null means there is
	 * no active network at all.
	 */
	private void setNetwork(NetworkInfo info) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(info);
	}

	/**
	 * The device id query joins the device id and the Wi-Fi MAC with a dash, and SMS payment only
	 * becomes possible after MsgPaymentSDK has run on the main looper.
	 */
	@Test
	public void deviceQueriesGiveTheDevicesValues() throws Exception {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSubscriberId("460001234567890");
		shadowOf(tm).setDeviceId("867530900000001");
		WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
		shadowOf(wifiInfo).setMacAddress("02:11:22:33:44:55");
		shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
				.setConnectionInfo(wifiInfo);
		setNetwork(network(ConnectivityManager.TYPE_WIFI, "WIFI", NetworkInfo.State.CONNECTED));
		// Cleared right before the queries so the IMSI is read from the telephony shadow and not
		// from a cached value.
		pvzsequel.DeviceIMSI = null;
		pvzsequel.isSmsCanPay = false;

		assertEquals("460001234567890", pvzsequel.getDeviceIMSI());
		assertEquals("867530900000001-02:11:22:33:44:55", pvzsequel.getLogServerDeviceId());
		assertTrue(pvzsequel.isNetworkOpen());
		// A connected Wi-Fi network maps to 1.
		assertEquals(1, pvzsequel.getNetWorkType());
		assertFalse(pvzsequel.isLogin());
		assertFalse(pvzsequel.getSmsCanPay());
		pvzsequel.MsgPaymentSDK("sms");
		// MsgPaymentSDK posts its work, so the flag stays false until the looper is idled.
		idle();
		assertTrue(pvzsequel.getSmsCanPay());
	}

	/**
	 * Only connected Wi-Fi (1) and connected mobile (2) count; ethernet, a disconnected Wi-Fi and
	 * no network all give 0, and with no network isNetworkOpen is false.
	 */
	@Test
	public void networkTypeIsWifiMobileOrNone() {
		setNetwork(network(ConnectivityManager.TYPE_MOBILE, "MOBILE", NetworkInfo.State.CONNECTED));
		assertEquals(2, pvzsequel.getNetWorkType());
		setNetwork(network(ConnectivityManager.TYPE_ETHERNET, "ETHERNET", NetworkInfo.State.CONNECTED));
		assertEquals(0, pvzsequel.getNetWorkType());
		setNetwork(network(ConnectivityManager.TYPE_WIFI, "WIFI", NetworkInfo.State.DISCONNECTED));
		assertEquals(0, pvzsequel.getNetWorkType());
		setNetwork(null);
		assertEquals(0, pvzsequel.getNetWorkType());
		assertFalse(pvzsequel.isNetworkOpen());
	}

	@Test
	public void introVideoPlaysAndEndsOnCompletionOrTouch() {
		// playVideo starts VedioActivity by intent, and a raw resource named intro must exist in
		// the app package.
		activity.playVideo();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(VedioActivity.class.getName(), started.getComponent().getClassName());
		assertNotEquals(0, activity.getResources().getIdentifier("intro", "raw", activity.getPackageName()));

		// Built from the same intent that playVideo sent, so it reads whatever the game put in
		// that intent.
		VedioActivity video = Robolectric.buildActivity(VedioActivity.class, started).setup().get();
		assertEquals("android.resource://com.mirenia.pvzlegend/raw/intro",
				shadowOf(video.videoView).getVideoURIString());
		assertTrue(video.videoView.isPlaying());
		// Calling the completion listener by hand has the same effect as the video reaching its
		// end.
		shadowOf(video.videoView).getOnCompletionListener().onCompletion(null);
		assertTrue(video.isFinishing());

		// A second activity built from the same intent checks the other way out: a touch ends
		// playback early.
		VedioActivity skipped = Robolectric.buildActivity(VedioActivity.class, started).setup().get();
		skipped.videoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(skipped.isFinishing());
		assertFalse(skipped.videoView.isPlaying());
	}

	@Test
	public void lifecycleForwardsToBothSdks() {
		// Cleared first so that only the events from the steps below are compared.
		ShadowLog.clear();
		// restart() runs onRestart and onStart, as the platform does
		controller.pause().stop().restart().resume();
		// Each GCSDK message begins with an [INK][...] prefix, which the regex strips so only the
		// bracketed event name is compared.
		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GCSDK"))
			events.add(item.msg.replaceAll("^\\[INK\\]\\[[^]]*\\]", ""));
		assertEquals(Arrays.asList("[onPause]", "[onStop]", "[onStart]", "[onResume]"), events);
		assertTrue(logged("TalkingDataGA", "onPause pvzsequel"));
		assertTrue(logged("TalkingDataGA", "onResume pvzsequel"));

		// After a new intent the back key must still be handled (onKeyDown returns true) and must
		// bring up the exit dialog.
		controller.newIntent(new Intent(Intent.ACTION_MAIN));
		idle();
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		idle();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(exit);
		assertTrue(exit.isShowing());
		// Dismissed so the destroy step below runs without a dialog still showing.
		exit.dismiss();

		controller.pause().stop().destroy();
		assertTrue(logged("GCSDK", "[onDestroy]"));
	}

	/**
	 * A flag of 1 stores the update URL, and a later flag of 0 leaves it in place, so OpenURL
	 * still opens the first URL with ACTION_VIEW.
	 */
	@Test
	public void updateFlagOneStoresTheUrlOpenUrlUses() throws Exception {
		pvzsequel.readUpdateJson("{\"flag\":1,\"url\":\"http://127.0.0.1/pvz-1.2.apk\"}");
		pvzsequel.readUpdateJson("{\"flag\":0,\"url\":\"http://127.0.0.1/ignored.apk\"}");
		pvzsequel.OpenURL();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1/pvz-1.2.apk", view.getDataString());
	}
}
