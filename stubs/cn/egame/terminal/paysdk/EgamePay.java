// Stand-in for the carrier billing SDK (a billing service, not rebuilt here). Payments answer
// unpaid (payFailed) unless a test's own call to setPaidForTest(true) says otherwise; exit shows
// a dialog whose two buttons call exit() and cancel().
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	static final String TAG = "EgamePay";
	public static final int ERROR_UNPAID = -1;

	private static boolean paid = false;

	public static void setPaidForTest(boolean paidForTest) {
		paid = paidForTest;
	}

	public static void init(Context context) {
		Log.i(TAG, "init");
	}

	public static void pay(Context context, Map<String, String> params, EgamePayListener listener) {
		Log.i(TAG, "pay " + params + (paid ? " paid" : " unpaid"));
		if (paid)
			listener.paySuccess(params);
		else
			listener.payFailed(params, ERROR_UNPAID);
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		new AlertDialog.Builder(activity).setCancelable(false).setMessage("确定退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.exit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				}).show();
	}
}
