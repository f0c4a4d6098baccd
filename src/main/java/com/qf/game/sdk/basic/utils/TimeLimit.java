package com.qf.game.sdk.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Spending limits per key: the money recorded this month and today, kept in SharedPreferences.
 */
public final class TimeLimit {

	public static final int UNDER_LIMIT = 0;
	public static final int OVER_DAY_LIMIT = 1;
	public static final int OVER_MONTH_LIMIT = 2;

	public interface LimitListener {
		void onFinish(int code);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("qfsdk_limit", Context.MODE_PRIVATE);
	}

	private static String today() {
		// Formatted as yyyyMMdd in the device's default time zone, so day and month boundaries
		// follow local time.
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	/** The money recorded for key in period ("month" or "day"), 0 when its stored date is not now. */
	private static int spent(SharedPreferences sp, String key, String period, String now) {
		// Each period is stored per key as key_period, holding the date string, and key_periodSum.
		// For example, key "k" with "day" reads k_day and k_daySum. A stale date counts as 0.
		return now.equals(sp.getString(key + "_" + period, null)) ? sp.getInt(key + "_" + period + "Sum", 0) : 0;
	}

	/**
	 * Answers UNDER_LIMIT while both the month's and the day's totals for key are under their
	 * limits, else the limit that is reached.
	 */
	public static void needLimit(Context context, String key, int monthLimit, int dayLimit, LimitListener listener) {
		SharedPreferences sp = prefs(context);
		String day = today();
		int code = UNDER_LIMIT;
		// The month is checked first, so when both limits are reached the answer is
		// OVER_MONTH_LIMIT. >= means reaching a limit exactly already counts as over it.
		if (spent(sp, key, "month", day.substring(0, 6)) >= monthLimit)
			code = OVER_MONTH_LIMIT;
		else if (spent(sp, key, "day", day) >= dayLimit)
			code = OVER_DAY_LIMIT;
		// With a null listener the result goes nowhere.
		if (listener != null)
			listener.onFinish(code);
	}

	public static void addMoney(Context context, String key, int amount) {
		SharedPreferences sp = prefs(context);
		String day = today();
		String month = day.substring(0, 6);
		// A sum restarts from 0 when its day or month has changed, then amount is added. For
		// example, 300 stored for an earlier day plus 200 today stores 200.
		sp.edit().putString(key + "_month", month).putInt(key + "_monthSum", spent(sp, key, "month", month) + amount)
				.putString(key + "_day", day).putInt(key + "_daySum", spent(sp, key, "day", day) + amount)
				.commit();
	}
}
