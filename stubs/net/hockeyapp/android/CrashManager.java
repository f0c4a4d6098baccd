// Stand-in for HockeySDK's CrashManager (the crash-report service is gone): the call is logged.
package net.hockeyapp.android;

import android.content.Context;
import android.util.Log;

public class CrashManager {
	public static void register(Context context, String appIdentifier) {
		Log.i("HockeyApp", "CrashManager.register " + appIdentifier);
	}
}
