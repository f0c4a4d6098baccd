// Stand-in for the app's native crash uploader (the crash-report service is gone): the call is
// logged and no dump is uploaded.
package net.hockeyapp.android;

import android.app.Activity;
import android.util.Log;

public class NativeCrashManager {
	public static void handleDumpFiles(Activity activity, String appIdentifier) {
		Log.i("HockeyApp", "NativeCrashManager.handleDumpFiles " + appIdentifier + " in " + Constants.FILES_PATH);
	}
}
