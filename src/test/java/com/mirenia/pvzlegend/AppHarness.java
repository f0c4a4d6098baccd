package com.mirenia.pvzlegend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bw.gamecomb.server.GameCombServer;
import com.bw.gamecomb.stub.GameCombSDK;
import com.qf.game.sdk.base.QfGameCenter;
import com.qf.game.sdk.basic.QfSdkManager;
import com.qf.server.QfServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts both stand-in servers, points the SDKs at them and launches pvzsequel as the app would. */
public abstract class AppHarness {
	protected GameCombServer gameComb;
	protected QfServer qf;
	protected ActivityController<pvzsequel> controller;
	protected pvzsequel activity;

	@Before
	public void startApp() throws Exception {
		gameComb = new GameCombServer("1.1");
		qf = new QfServer();
		// Server addresses and cleared singletons go in before setup() below runs the activity's
		// creation, so each test launches against its own servers with no SDK instance and no
		// login.
		com.bw.gamecomb.lite.api.BaseApi.fallbackServer = gameComb.url();
		QfSdkManager.baseUrl = qf.url();
		// Statics outlive a single test, so these are reset here to make every test start like a
		// fresh app launch.
		setStatic(GameCombSDK.class, "instance", null);
		setStatic(QfGameCenter.class, "instance", null);
		setStatic(pvzsequel.class, "islogin", false);
		setStatic(pvzsequel.class, "isQfSdkInit", false);
		// Cleared so logged() sees only lines from this launch onward.
		ShadowLog.clear();
		controller = Robolectric.buildActivity(pvzsequel.class).setup();
		activity = controller.get();
		idle();
	}

	@After
	public void stopServers() {
		gameComb.stop();
		qf.stop();
	}

	/**
	 * Reaches private static fields; a wrong name throws NoSuchFieldException and fails the test.
	 */
	static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	static Object getStatic(Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	/** Runs what is due on the main looper. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets background tasks finish and the main looper run until the condition holds (10 s at most). */
	protected static void await(Callable<Boolean> condition) throws Exception {
		// Wall-clock limit, because tasks run on real threads; idling the main looper between
		// checks delivers what they post back.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not reached in 10 s");
			Thread.sleep(10);
			idle();
		}
	}

	interface Step {
		void run() throws Exception;
	}

	/** What step prints to System.out (still echoed to the console). */
	protected static String printed(Step step) throws Exception {
		// Every byte goes to both the old stream and the buffer; the finally restores System.out
		// even when step throws.
		final PrintStream old = System.out;
		final ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				old.write(b);
				buf.write(b);
			}
		}, true, "UTF-8"));
		try {
			step.run();
		} finally {
			System.setOut(old);
		}
		// Decoded as UTF-8 to match the PrintStream's encoding, so non-ASCII output survives.
		return buf.toString("UTF-8");
	}

	/** True when a log line tagged tag contains text. */
	protected static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.contains(text))
				return true;
		return false;
	}
}
