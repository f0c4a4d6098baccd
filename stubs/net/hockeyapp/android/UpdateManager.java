// Stand-in for HockeySDK's UpdateManager (the update service is gone): the call is logged.
package net.hockeyapp.android;

import android.app.Activity;
import android.util.Log;

public class UpdateManager {
	public static void register(Activity activity, String appIdentifier) {
		Log.i("HockeyApp", "UpdateManager.register " + appIdentifier);
	}
}
