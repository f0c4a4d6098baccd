package com.qf.game.sdk.basic.utils;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Holds the game's application context for the SDK, set once by QfSdkManager.init.
 */
public final class AppUtils {
	private static WeakReference<Context> contextRef;

	public static void init(Activity activity) {
		contextRef = new WeakReference<Context>(activity.getApplicationContext());
		QfLog.info("AppUtils init: " + activity.getPackageName());
	}
}
