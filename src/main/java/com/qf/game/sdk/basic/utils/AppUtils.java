package com.qf.game.sdk.basic.utils;

import android.app.Activity;

/**
 * App-level set-up for the SDK, run once by QfSdkManager.init.
 */
public final class AppUtils {

	/**
	 * The activity must be non-null. The method only logs its package name.
	 */
	public static void init(Activity activity) {
		QfLog.info("AppUtils init: " + activity.getPackageName());
	}
}
