/*
 * An asset name and a seconds count, plus the bitmap QfGameCenter.getSplashBitmap decodes into it.
 */
package com.qf.game.sdk.base;

import android.graphics.Bitmap;

public class SplashBitmap {
	public String assetsName;
	public int visibleSeconds;
	public Bitmap bitmap;

	public SplashBitmap() {
	}

	public SplashBitmap(String assetsName, int visibleSeconds) {
		this.assetsName = assetsName;
		this.visibleSeconds = visibleSeconds;
	}
}
