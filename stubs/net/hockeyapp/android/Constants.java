// Stand-in for HockeySDK's Constants (the crash-report service is gone and the served SDK refuses
// the app's placeholder id): it only knows where crash files would be kept.
package net.hockeyapp.android;

import android.content.Context;
import android.util.Log;

public class Constants {
	public static String FILES_PATH = null;

	public static void loadFromContext(Context context) {
		FILES_PATH = context.getFilesDir().getAbsolutePath();
		Log.i("HockeyApp", "loadFromContext FILES_PATH=" + FILES_PATH);
	}
}
