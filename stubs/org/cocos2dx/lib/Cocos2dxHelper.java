// Stand-in for the cocos2d-x engine's helper: reads the device IMEI for the engine.
package org.cocos2dx.lib;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class Cocos2dxHelper {
	private static String sDeviceIMEI = null;

	public static String readDeviceIMEI() {
		try {
			TelephonyManager tm = (TelephonyManager) Cocos2dxActivity.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			sDeviceIMEI = tm.getDeviceId();
		} catch (Exception e) {
			Log.w("Cocos2dxHelper", "IMEI not readable", e);
		}
		return sDeviceIMEI;
	}
}
