/*
 * Implementation of QfGameCenter whose lifecycle callbacks, init and startPayment all do nothing,
 * so no callback is ever invoked, and whose getLogos returns null.
 */
package com.qf.game.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;

import com.qf.game.sdk.base.GenericCallback;
import com.qf.game.sdk.base.QfGameCenter;
import com.qf.game.sdk.base.SplashBitmap;

import java.util.List;

public class ImplTest extends QfGameCenter  {

	@Override
	public void onNewIntent(Activity act, Intent intent) {

	}

	@Override
	public void onCreate(Activity act) {

	}

	@Override
	public void onStart(Activity act) {

	}

	@Override
	public void onResume(Activity act) {

	}

	@Override
	public void onPause(Activity act) {

	}

	@Override
	public void onStop(Activity act) {

	}

	@Override
	public void onRestart(Activity act) {

	}

	@Override
	public void onDestory(Activity act) {

	}

	/**
	 * The callback is never called here, so a caller waiting on it for an init result gets no
	 * answer.
	 */
	@Override
	public void init(Activity context, String product_code,
			final GenericCallback callback) {

	}

	@Override
	public void startPayment(Activity context, final String userid,
			int amount, String product_name, String product_desc,
			final GenericCallback callback) {
		
	}

	/**
	 * Returns null rather than an empty list, so callers get no splash logos from this
	 * implementation.
	 */
	@Override
	protected List<SplashBitmap> getLogos(Activity act) {
		return null;
	}

	
}
