/*
 * Base of a plugin-based game center: getInstance keeps the first plugin class that loads from the
 * configured list and falls back to ImplTest. This class gives defaults for the channel id, the
 * exit popup and splash loading. It leaves the lifecycle hooks, init, payment and the logo list
 * abstract, and getSplashBitmap decodes whatever getLogos lists.
 */
package com.qf.game.sdk.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.qf.game.sdk.base.impl.ImplTest;
import com.qf.game.sdk.base.impl.SdkConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class QfGameCenter {

	private static QfGameCenter instance = null;

	//按SdkConfig中的plugins加载插件的QfGameCenterSub，没有可用插件时使用ImplTest
	public static QfGameCenter getInstance() {
		if (instance == null) {
			try {
				JSONArray jplugins = new JSONObject(SdkConfig.args_json).optJSONArray("plugins");
				// Plugins are tried in listed order until one loads. For example, ["sms","test"]
				// tries com.qf.game.sdk.sms.QfGameCenterSub and reaches the test one only if that
				// fails. A missing plugins key gives a null array and skips the loop.
				for (int i = 0; jplugins != null && i < jplugins.length() && instance == null; i++) {
					instance = loadPlugin(jplugins.getString(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (instance == null)
				instance = new ImplTest();
		}
		return instance;
	}

	private static QfGameCenter loadPlugin(String name) {
		try {
			// The name is lower-cased into the package, so "SMS" and "sms" reach the same class.
			// Any failure, including a class that is not a QfGameCenter, returns null so the
			// caller moves on.
			String cls_name = "com.qf.game.sdk." + name.toLowerCase() + ".QfGameCenterSub";
			return (QfGameCenter) Class.forName(cls_name).newInstance();
		} catch (Exception e) {
			return null;
		}
	}

	public String getChannelId() {
		return null;
	}

	public void openExitPopup(Activity context, GenericCallback exitCallback) {
		// Answers status 0 at once with an empty message and null data, and skips a null callback.
		if (exitCallback != null)
			exitCallback.onFinished(0, "", null);
	}

	//闪屏图片：getLogos给出的每个文件从assets中解码
	public Iterator<SplashBitmap> getSplashBitmap(Activity act) {
		List<SplashBitmap> logos = getLogos(act);
		// A null logo list gives an empty iterator.
		if (logos == null)
			return Collections.<SplashBitmap>emptyList().iterator();
		Vector<SplashBitmap> bitmaps = new Vector<SplashBitmap>();
		for (SplashBitmap logo : logos) {
			try {
				InputStream in = act.getAssets().open(logo.assetsName);
				logo.bitmap = BitmapFactory.decodeStream(in);
				in.close();
				bitmaps.add(logo);
			} catch (IOException e) {
				// An asset that cannot be opened is logged and left out, so fewer bitmaps can come
				// back than getLogos listed. The others get their bitmap set in place on the same
				// SplashBitmap objects.
				Log.w("QFSDK", "Splash bitmap not found: " + logo.assetsName, e);
			}
		}
		return bitmaps.iterator();
	}

	public abstract void onNewIntent(Activity act, Intent intent);

	public abstract void onCreate(Activity act);

	public abstract void onStart(Activity act);

	public abstract void onResume(Activity act);

	public abstract void onPause(Activity act);

	public abstract void onStop(Activity act);

	public abstract void onRestart(Activity act);

	public abstract void onDestory(Activity act);

	public abstract void init(Activity context, String product_code, GenericCallback callback);

	public abstract void startPayment(Activity context, String userid, int amount, String product_name,
			String product_desc, GenericCallback callback);

	protected abstract List<SplashBitmap> getLogos(Activity act);
}
