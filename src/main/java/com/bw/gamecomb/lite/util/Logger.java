/*
 * Android logging under the fixed tag GCSDK, silent until enabled, false at start, is set true.
 */
package com.bw.gamecomb.lite.util;

import android.util.Log;

public class Logger {
	public static boolean enabled = false;

	private final static String TAG = "GCSDK";

	public static void info(String info) {
		if (!enabled) return;

		Log.i(TAG, info);
	}

	public static void debug(String debug) {
		if (!enabled) return;

		Log.d(TAG, debug);
	}

	public static void error(String error) {
		if (!enabled) return;

		Log.e(TAG, error);
	}
}
