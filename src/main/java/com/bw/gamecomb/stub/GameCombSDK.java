/*
 * Abstract SDK facade whose methods take an Activity or Context and, for most actions, a Callback
 * that receives the outcome. getInstance hands every caller one shared TestImpl, built on first
 * use and never replaced by this class. The test harness clears that static field by reflection to
 * start over. submitExtendData is the only concrete method.
 */
package com.bw.gamecomb.stub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.List;

public abstract class GameCombSDK {
	private static GameCombSDK instance = null;

	public static GameCombSDK getInstance() {
		if (instance == null)
			instance = new TestImpl();
		return instance;
	}

	public abstract String getChannelId();
	public abstract String getChannelUserId();
	public abstract String getChannelUserName();
	public abstract String getGameId();
	public abstract String getGcUserId();
	public abstract String getGcUserName();
	public abstract List<Logo> getLogos();
	public abstract int getOrientation();

	public abstract void init(Activity context, String gameId, int orientation, int serverId, String lang, Callback callback);
	public abstract void initExtraPayment(String payName, Activity context, Callback callback);

	public abstract void onActivityResult(Activity act, int requestCode, int resultCode, Intent data);
	public abstract void onCreate(Activity context);
	public abstract void onDestroy(Activity context);
	public abstract void onNewIntent(Activity act, Intent intent);
	public abstract void onPause(Activity context);
	public abstract void onResume(Activity context);
	public abstract void onStart(Activity context);
	public abstract void onStop(Activity context);

	public abstract void openExitPopup(Activity context, Callback exitCallback);
	public abstract void openForum(Activity context, Callback closeCallback);
	public abstract void openMemberCenter(Activity context, Callback closeCallback);
	public abstract void setAccountSwitchCallback(Callback callback);
	public abstract void setLogoutCallback(Callback callback);
	public abstract void showFloatingView(Activity context);
	public abstract void hideFloatingView(Activity context);

	/**
	 * TestImplRulesTest shows TestImpl answering login, activation, update, payment and server
	 * login with status 2 before SdkConfig.init. After init, payment and server login answer 3
	 * until a login.
	 */
	public abstract void startActivation(Context context, Callback callback);
	public abstract void startGameServerLogin(Context context, String gameServer, Callback callback);
	public abstract void startLogin(Activity context, Callback callback);
	public abstract void startLogout(Activity context, Callback callback);
	/**
	 * Amounts come as float or int, plus a form led by a payment name. The tests show TestImpl's
	 * named form passing its float amount on whole, so 0.5 stays 0.5.
	 */
	public abstract void startPayment(Activity context, float payMoney, String productName, String gameServer, String extraData, Callback callback);
	public abstract void startPayment(Activity context, int payMoney, String productName, String gameServer, String extraData, Callback callback);
	public abstract void startPayment(String payName, Activity context, float payMoney, String productName, String gameServer, String extraData, Callback callback);
	public abstract void startUpdate(Activity context, String appVersion, Callback callback);

	/**
	 * 提交游戏的扩展数据（如角色信息）
	 */
	public void submitExtendData(String type, String data) {
		// Calls Log directly with tag GCSDK, so unlike Logger it logs even while Logger.enabled is
		// false. Subclasses may override it.
		Log.i("GCSDK", "submitExtendData[" + type + "]: " + data);
	}
}
