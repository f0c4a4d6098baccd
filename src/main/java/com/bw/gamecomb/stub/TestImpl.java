package com.bw.gamecomb.stub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.gamecomb.lite.SdkConfig;
import com.bw.gamecomb.lite.api.PayParams;
import com.bw.gamecomb.lite.task.ActivationTask;
import com.bw.gamecomb.lite.task.ZoneLoginTask;
import com.bw.gamecomb.lite.task.LoginTask;
import com.bw.gamecomb.lite.task.PayTask;
import com.bw.gamecomb.lite.task.RegisterTask;
import com.bw.gamecomb.lite.task.UpdateTask;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class TestImpl extends GameCombSDK {
	/**
	 * Timestamp format for logEvent: fourteen digits down to the second, then a dot and three
	 * millisecond digits.
	 */
	static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss.SSS");
	
	/**
	 * The gc and channel identity fields are set together by notifyLoginResult, where the channel
	 * values copy the gc ones, and all four are cleared by startLogout and by account switching;
	 * checkLoggedIn needs gcUserId and gcUserName to be non-null.
	 */
	protected String gcUserName;
	protected String gcUserId;
	protected String channelUserName;
	protected String channelUserId;
	
	/**
	 * Set by init and used by the login and register dialogs for SharedPreferences and task
	 * construction instead of their Activity argument, so those dialogs depend on init having run.
	 */
	private Context context;
	/**
	 * Raw value handed to init; getLogos treats 2 as landscape and any other value as portrait.
	 */
	private int orientation;
	/**
	 * Used by the user-center menu, which marks an entry with a trailing "*" when its callback is
	 * null.
	 */
	private Callback logoutCallback;
	private Callback accountSwitchCallback;
	
	/**
	 * Created by addFloatingWindow and mutated by moveFloatingView, so a drag can only work after
	 * the view has been added.
	 */
	private WindowManager.LayoutParams floatingLayoutParams;
	/**
	 * Non-null exactly while the floating button is attached; showFloatingView sets it and
	 * hideFloatingView removes it and resets it to null.
	 */
	private View floatingView;
	/**
	 * Drag state: clickPending stays true from touch-down until a move leaves the 5px box, and
	 * touchDownX/Y hold the raw screen position of the touch-down.
	 */
	private boolean clickPending;
	private int touchDownX;
	private int touchDownY;
	View anchorView = null;

	/**
	 * For "logo.png" with "land" this checks "logo-land.png" and returns it if present, else
	 * "logo.png"; a name with no dot, or whose only dot is its first character, comes back
	 * unchanged.
	 */
	private String resolveLocalizedAsset(String assetsName, String orientationName) {
		int lastDotIndex = assetsName.lastIndexOf(".");
		if (lastDotIndex > 0) {
			// Prefer an orientation-specific variant (name-land.ext / name-port.ext) when it exists
			String localizedName = assetsName.substring(0, lastDotIndex) + "-" + orientationName + "." + assetsName.substring(lastDotIndex + 1);
			if (assetExists(localizedName)) {
				assetsName = localizedName;
			}
		}
		return assetsName;
	}
	
	/**
	 * Looks the asset up on the class loader under /assets/; any exception from the lookup counts
	 * as not found.
	 */
	private boolean assetExists(String assetsName) {
		boolean exists = false;
		try {
			exists = this.getClass().getResource("/assets/" + assetsName) != null;
		}
		catch (Exception e) {}
		return exists;
	}
	
	/**
	 * Builds "v" + app id + current millis in hex; app id "100" at millis 255 gives "v100ff". The
	 * register dialog uses it as both default name and default password.
	 */
	String createTempAccount() {
		// TODO:当前比较简单，未考虑长度溢出、重名可能、字符范围等问题
		return "v" + SdkConfig.getInstance().getAppId() + Long.toHexString(System.currentTimeMillis());
	}

	/**
	 * Shared end point of login and registration. Only code 10023 records the user and fills the
	 * JSON with userName, userId and sign, then reports 0; any other code reports 16 with the
	 * empty object "{}". userId is stored as its decimal string.
	 */
	void notifyLoginResult(int resultCode, String resultDesc, String gcUserName, int userId, String sign, final Callback callback) {
		JSONObject result = new JSONObject();
		try {
			if (resultCode == 10023) {
				this.gcUserId = String.valueOf(userId);
				this.gcUserName = gcUserName;
				this.channelUserId = String.valueOf(this.gcUserId);
				this.channelUserName = this.gcUserName;
				
				result.put("userName", gcUserName);
				result.put("userId", this.gcUserId);
				result.put("sign", sign);
			}
			if (callback != null) {
				callback.onFinished(resultCode == 10023 ? 0 : 16, resultDesc, result.toString());
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Converts the amount to hundredths with rounding, so 12.34 becomes 1234 for both recharge and
	 * consume amounts. The order id joins game id, channel id, gc user id and current millis as
	 * G…C…U…T…. The task's status 20 reports 0 with gcOrderId in the JSON; any other status
	 * reports 32 with "{}".
	 */
	void submitPaymentOrder(final Activity context, final float amount, final String productName, final String productId, final String serverNumber, final Callback callback) {
		PayParams params = new PayParams();
		params.channelId = SdkConfig.getInstance().getAppKey();
		params.rechargeAmount = Math.round(amount * 100);
		params.extra = serverNumber;
		params.gameId = SdkConfig.getInstance().getAppId();
		// startPayment passes its gameServer argument in as productId and its extraData as
		// serverNumber, so those are the values landing in gameServerZone and extra.
		params.gameServerZone = productId;
		params.userId = this.gcUserName;
		params.consumeAmount = Math.round(amount * 100);
		params.product = productName;
		params.orderId = "G" + params.gameId + "C" + params.channelId + "U" + this.gcUserId + "T" + System.currentTimeMillis();

		new PayTask(context, "Test", params, new PayTask.PayCallback() {
			@Override
			public void onFinished(int status, String msg, String bwOrderId, String notifyUrl, Map<String, String> extraResult) {
				if (callback != null) {
					JSONObject result = new JSONObject();
					try {
						if (status == 20) {
							result.put("gcOrderId", bwOrderId);
						}
						callback.onFinished(status == 20 ? 0 : 32, msg, result.toString());
					}
					catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}).execute();
	}

	/**
	 * Prefills the fields from the "tun"/"tup" preferences that a successful registration stored.
	 * Login sends the entered name and password to LoginTask and routes its result through
	 * notifyLoginResult; the neutral button swaps to registration with the same callback, and
	 * cancel reports 1. The dialog is not cancelable, so one of its three buttons ends it.
	 */
	void showLoginDialog(final Activity context, final Callback callback) {
		final SharedPreferences sp = this.context.getSharedPreferences("gcsdk", Context.MODE_PRIVATE);
		final String lastGcUserName = sp.getString("tun", null);
		final String lastGcPassword = sp.getString("tup", null);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		final EditText userNameView = new EditText(context);
		userNameView.setHint("登录帐号");
		userNameView.setText(lastGcUserName);
		layout.addView(userNameView);
		
		final EditText passwordView = new EditText(context);
		passwordView.setHint("登录密码");
		passwordView.setText(lastGcPassword);
		layout.addView(passwordView);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("登录");
		builder.setView(layout);
		builder.setCancelable(false);
		builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String gcUserName = userNameView.getText().toString();
				String password = passwordView.getText().toString();
				// Both fields must be non-empty before a LoginTask starts; otherwise only a toast
				// is shown and the callback is not called.
				if (!TextUtils.isEmpty(gcUserName) && !TextUtils.isEmpty(password)) {
					new LoginTask(TestImpl.this.context, new LoginTask.LoginCallback() {
						@Override
						public void onFinished(int status, String msg, String userName, int userNumId, String sign, Map<String, String> extra) {
							notifyLoginResult(status, msg, userName, userNumId, sign, callback);
						}
					}).execute(gcUserName, password);
					dialog.dismiss();
				}
				else {
					Toast.makeText(context, "请输入帐号和密码后继续!", Toast.LENGTH_SHORT).show();
				}
			}
		});
		builder.setNeutralButton("注册", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showRegisterDialog(context, callback);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				invokeCallback(callback, 1, null, null);
			}
		});
		builder.create().show();
	}

	void showRegisterDialog(final Activity context, final Callback callback) {
		// The same generated account fills both the name and password fields, so accepting the
		// defaults registers with password equal to user name.
		final String tempAccount = createTempAccount();
		
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		final EditText userNameView = new EditText(context);
		userNameView.setHint("登录帐号");
		userNameView.setText(tempAccount);
		layout.addView(userNameView);
		
		final EditText passwordView = new EditText(context);
		passwordView.setHint("登录密码");
		passwordView.setText(tempAccount);
		layout.addView(passwordView);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("注册");
		builder.setView(layout);
		builder.setCancelable(false);
		builder.setPositiveButton("注册并登录", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				final String gcUserName = userNameView.getText().toString();
				final String password = passwordView.getText().toString();
				if (!TextUtils.isEmpty(gcUserName) && !TextUtils.isEmpty(password)) {
					// Arguments are name, password and a fixed mail address, passed positionally
					// to RegisterTask.
					new RegisterTask(TestImpl.this.context, new RegisterTask.RegisterCallback() {
						@Override
						public void onFinished(int status, String msg, String userName, int userNumId, String sign) {
							// On 10012 the name returned by the task and the entered password are
							// committed synchronously, so a later login dialog is prefilled with
							// them; 10012 is then turned into 10023 so notifyLoginResult treats it
							// as a successful login.
							if (status == 10012) {
								TestImpl.this.context.getSharedPreferences("gcsdk", Context.MODE_PRIVATE).edit().putString("tun", userName).putString("tup", password).commit();
							}
							notifyLoginResult(status == 10012 ? 10023 : status, msg, userName, userNumId, sign, callback);
						}
					}).execute(gcUserName, password, "test@mail.example");
					dialog.dismiss();
				}
				else {
					Toast.makeText(context, "请输入帐号和密码后继续!", Toast.LENGTH_SHORT).show();
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				invokeCallback(callback, 1, null, null);
			}
		});
		builder.create().show();
	}

	/**
	 * Item 0 logs out through startLogout with a null Activity and the stored logout callback.
	 * Item 1 clears the identity and the saved credentials, then restarts startLogin with the
	 * account-switch callback, which needs the given context to be an Activity for the cast to
	 * succeed.
	 */
	void showUserCenter(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(true).setTitle("个人中心(" + getGcUserName() + "/" + getGcUserId() + ")").setItems(new String[] { "退出登录" + (logoutCallback != null ? "" : "*"), "切换账户" + (accountSwitchCallback != null ? "" : "*") }, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				if (whichButton == 0) {
					startLogout(null, logoutCallback);
				}
				else if (whichButton == 1) {
					gcUserId = null;
					gcUserName = null;
					channelUserId = null;
					channelUserName = null;
					try {
						context.getSharedPreferences("gcsdk", Context.MODE_PRIVATE).edit().remove("tun").remove("tup").commit();
					}
					catch (Exception e) {
						e.printStackTrace();
					}
					startLogin((Activity)context, accountSwitchCallback);
				}
			}
		});
		builder.create().show();
	}
	
	/**
	 * Gravity LEFT|TOP makes the x and y of the params offsets from the top-left corner, which
	 * moveFloatingView relies on. FLAG_NOT_FOCUSABLE keeps key input with the game window beneath.
	 */
	void addFloatingWindow(Context context, View view) {
		WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		this.floatingLayoutParams = new WindowManager.LayoutParams();
		
		floatingLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG ;
		floatingLayoutParams.format = PixelFormat.TRANSPARENT;
		floatingLayoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		floatingLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		floatingLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		floatingLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		
		windowManager.addView(view, floatingLayoutParams);
	}
	/**
	 * A touch that stays inside the 5px box from its touch-down to release opens the user center
	 * on release; once a move leaves the box the button follows the finger. Returning false leaves
	 * the view's own touch handling in place.
	 */
	void setFloatingTouchListener(View view) {
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int action = event.getAction();
				
				float eventX = event.getRawX();
				float eventY = event.getRawY();

				switch (action) {
					case MotionEvent.ACTION_DOWN: {
						clickPending = true;
						touchDownX = (int)eventX;
						touchDownY = (int)eventY;
						break;
					}
					case MotionEvent.ACTION_UP: {
						if (clickPending) {
							view.performClick();
							showUserCenter(view.getContext());
						}
						break;
					}
					case MotionEvent.ACTION_MOVE: {
						// Still a click while the pointer stays within 5px of the touch-down point
						clickPending = Math.abs(eventX - touchDownX) < 5f && Math.abs(eventY - touchDownY) < 5f;
						if (!clickPending) {
							// The raw finger position becomes the window's top-left corner, so the
							// button's corner sits under the finger; it moves the floatingView
							// field, not the event's view.
							moveFloatingView(floatingView, (int)eventX, (int)eventY);
						}
						break;
					}
					default:
						break;
				}
				return false;
			}
		});
	}
	/**
	 * Requires floatingLayoutParams from addFloatingWindow; the view is re-laid out through its
	 * own context's WindowManager.
	 */
	void moveFloatingView(View view, int x, int y) {
		this.floatingLayoutParams.x = x;
		this.floatingLayoutParams.y = y;
		
		WindowManager windowManager = (WindowManager)view.getContext().getSystemService(Context.WINDOW_SERVICE);
		windowManager.updateViewLayout(view, floatingLayoutParams);
	}
	void invokeCallback(Callback callback, int resultCode, String resultDesc, String result) {
		if (callback != null) {
			callback.onFinished(resultCode, resultDesc, result);
		}
	}
	/**
	 * Writes lines like "[INK][<timestamp>][init]" at info level under the GCSDK tag.
	 */
	void logEvent(String eventName) {
		Log.i("GCSDK", String.format("[INK][%s][%s]", dateFormat.format(new Date()), eventName));
	}
	/**
	 * Reads /assets/init.prop from the classpath and takes every key starting with "logo" in any
	 * case; a value "a.png,5" yields a.png shown 5 seconds, and "a.png" alone gets 3. Sorting the
	 * key-tab-value strings orders by key text, so logo1, logo10, logo2 come out in that order.
	 * Any exception, including a missing file, is logged as a warning and leaves the logos added
	 * before it in the list.
	 */
	synchronized void loadLogos(Vector<Logo> logos) {
		try {
			Properties props = new Properties();
			InputStream in = this.getClass().getResourceAsStream("/assets/init.prop");
			props.load(in);
			in.close();
			Vector<String> logoStrings = new Vector<String>();
			Enumeration<Object> enumeration = props.keys();
			while (enumeration.hasMoreElements()) {
				Object keyObj = enumeration.nextElement();
				String name = keyObj.toString();
				String lowercaseName = name.toLowerCase();
				String value = props.getProperty(name, "").trim();
				if (lowercaseName.startsWith("logo")) {
					// A tab, which a key can't hold unescaped, keeps hyphens in keys and names intact.
					logoStrings.add(name + "\t" + value);
				}
			}
			String[] logoStringArr = logoStrings.toArray(new String[logoStrings.size()]);
			Arrays.sort(logoStringArr);
			for (String logoString : logoStringArr) {
				String[] logoValues = logoString.split("\t", 2)[1].split(",");
				Logo logo = new Logo();
				logo.assetsName = logoValues[0];
				logo.visibleSeconds = logoValues.length > 1 ? Integer.valueOf(logoValues[1]) : 3;
				logos.add(logo);
			}
		}
		catch (Exception e) {
			Log.w("GCSDK", "Error occurred while loading <init.prop>.", e);
		}
	}
	/**
	 * Reports code 2 through the callback when the app key or app id is null, and returns the
	 * check result.
	 */
	boolean checkInitialized(Callback callback) {
		boolean result = SdkConfig.getInstance().getAppKey() != null && SdkConfig.getInstance().getAppId() != null;
		if (!result) {
			if (callback != null) {
				callback.onFinished(2, "Initialization has not been finished", null);
			}
		}
		return result;
	}
	/**
	 * A failed init check has already reported 2, so only an initialized but logged-out state
	 * reports 3; the callback gets at most one failure call.
	 */
	boolean checkLoggedIn(Callback callback) {
		boolean result = false;
		if (checkInitialized(callback)) {
			result = gcUserId != null && gcUserName != null;
			if (!result) {
				if (callback != null) {
					callback.onFinished(3, "This operation requires login", null);
				}
			}
		}
		return result;
	}
	@Override
	public String getChannelId() {
		return SdkConfig.getInstance().getAppKey();
	}
	@Override
	public String getChannelUserId() {
		return channelUserId;
	}
	@Override
	public String getChannelUserName() {
		return this.channelUserName;
	}
	@Override
	public String getGameId() {
		return SdkConfig.getInstance().getAppId();
	}
	@Override
	public String getGcUserId() {
		return this.gcUserId;
	}
	@Override
	public String getGcUserName() {
		return this.gcUserName;
	}
	/**
	 * Reloads init.prop on each call and returns new Logo copies whose names are resolved for the
	 * orientation given to init, leaving the loaded entries untouched.
	 */
	@Override
	public List<Logo> getLogos() {
		this.logEvent("getLogos");

		String orientationName = orientation == 2 ? "land" : "port";

		Vector<Logo> logos = new Vector<Logo>();
		this.loadLogos(logos);
		Vector<Logo> resultLogos = new Vector<Logo>();
		for (Logo logo : logos) {
			Logo resolvedLogo = new Logo();
			resolvedLogo.visibleSeconds = logo.visibleSeconds;
			resolvedLogo.assetsName = resolveLocalizedAsset(logo.assetsName, orientationName);
			Log.i("GCSDK", "getLogos: " + resolvedLogo.assetsName);
			resultLogos.add(resolvedLogo);
		}
		return resultLogos;
	}
	@Override
	public int getOrientation() {
		return this.orientation;
	}

	/**
	 * Removes the button through the given Activity's WindowManager and does nothing when none is
	 * shown; clearing the field lets showFloatingView build a new one.
	 */
	@Override
	public void hideFloatingView(Activity context) {
		this.logEvent("hideFloatingView");
		
		if (floatingView != null) {
			WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			windowManager.removeView(floatingView);
			floatingView = null;
		}
	}
	/**
	 * Reports 0 right away without checking SdkConfig, so later calls discover a failed setup only
	 * through checkInitialized.
	 */
	@Override
	public void init(Activity context, String gameId, int orientation, int serverId, String lang, Callback callback) {
		this.context = context;
		this.orientation = orientation;

		this.logEvent("init");

		SdkConfig.getInstance().init(context, gameId, "3", true);
		SdkConfig.getInstance().setLoadingState(serverId, lang);

		if (callback != null) {
			callback.onFinished(0, null, null);
		}
	}
	/**
	 * Only logs and reports 0.
	 */
	@Override
	public void initExtraPayment(String payName, Activity context, Callback callback) {
		this.logEvent("initExtraPayment:" + payName);
		if (callback != null) {
			callback.onFinished(0, null, null);
		}
	}
	/**
	 * The lifecycle hooks from here on only log their name.
	 */
	@Override
	public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
		this.logEvent("onActivityResult");
	}
	@Override
	public void onCreate(Activity context) {
		this.logEvent("onCreate");
	}
	@Override
	public void onDestroy(Activity context) {
		this.logEvent("onDestroy");
	}
	@Override
	public void onNewIntent(Activity act, Intent intent) {
		this.logEvent("onNewIntent");
	}
	@Override
	public void onPause(Activity context) {
		this.logEvent("onPause");
	}
	@Override
	public void onResume(Activity context) {
		this.logEvent("onResume");
	}
	@Override
	public void onStart(Activity context) {
		this.logEvent("onStart");
	}
	@Override
	public void onStop(Activity context) {
		this.logEvent("onStop");
	}
	/**
	 * Non-cancelable confirmation: the first button reports 0 and the second reports 1; this code
	 * itself does not end the game, so the caller decides what to do with 0.
	 */
	@Override
	public void openExitPopup(Activity context, final Callback exitCallback) {
		this.logEvent("openExitPopup");
		
		if (this.checkInitialized(exitCallback)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setCancelable(false).setTitle("请确认").setMessage("请确认是否要退出游戏？").setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					invokeCallback(exitCallback, 0, null, null);
				}
			}).setNegativeButton("继续游戏", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					invokeCallback(exitCallback, 1, null, null);
				}
			});
			builder.create().show();
		}
	}
	@Override
	public void openForum(Activity context, Callback closeCallback) {
		this.logEvent("openForum");
		if (this.checkInitialized(closeCallback)) {
			if (closeCallback != null) {
				closeCallback.onFinished(0, null, null);
			}
		}
	}
	@Override
	public void openMemberCenter(Activity context, Callback closeCallback) {
		this.logEvent("openMemberCenter");
		if (this.checkInitialized(closeCallback)) {
			if (closeCallback != null) {
				closeCallback.onFinished(0, null, null);
			}
		}
	}
	@Override
	public void setAccountSwitchCallback(Callback callback) {
		this.logEvent("setAccountSwitchCallback");
		this.accountSwitchCallback = callback;
	}
	@Override
	public void setLogoutCallback(Callback callback) {
		this.logEvent("setLogoutCallback");
		this.logoutCallback = callback;
	}
	/**
	 * Builds the red text button once, color 0x5FFF0000 being semi-transparent red in ARGB, and
	 * attaches it; repeated calls while it is shown do nothing.
	 */
	@Override
	public void showFloatingView(Activity context) {
		this.logEvent("showFloatingView");
		if (floatingView == null) {
			floatingView = new TextView(context);
			((TextView)floatingView).setText("[个人中心]");
			((TextView)floatingView).setTextColor(0x5FFF0000);
			((TextView)floatingView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			floatingView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
			));
			setFloatingTouchListener(floatingView);
			addFloatingWindow(context, floatingView);
		}
	}
	@Override
	public void startActivation(Context context, final Callback callback) {
		this.logEvent("startActivation");
		if (this.checkInitialized(callback)) {
			new ActivationTask(context, new ActivationTask.ActivationCallback() {
				@Override
				public void onFinished(int code, String msg) {
					if (callback != null) {
						callback.onFinished(code == 10062 ? 0 : 9, msg, null);
					}
				}
			}).execute();
		}
	}
	@Override
	public void startGameServerLogin(Context context, String gameServer, final Callback callback) {
		this.logEvent("startGameServerLogin");
		if (this.checkLoggedIn(callback)) {
			new ZoneLoginTask(context, new ZoneLoginTask.ZoneLoginCallback() {
				@Override
				public void onFinished(int code, String msg) {
					if (callback != null) {
						callback.onFinished(code == 10090 ? 0 : 9, msg, null);
					}
				}
			}).execute(this.gcUserName, gameServer);
		}
	}
	@Override
	public void startLogin(final Activity context, final Callback callback) {
		this.logEvent("startLogin");
		if (this.checkInitialized(callback)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setCancelable(false).setTitle("请选择要使用的登录流程").setItems(new String[] {
				"注册及登录", "登录失败", "用户取消"
			}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == 0) {
						showLoginDialog(context, callback);
					}
					else if (which == 1) {
						invokeCallback(callback, 16, "登录失败", null);
					}
					else {
						invokeCallback(callback, 1, null, null);
					}
				}
			});
			builder.create().show();
		}
	}
	@Override
	public void startLogout(Activity context, Callback callback) {
		this.logEvent("startLogout");
		this.gcUserId = null;
		this.gcUserName = null;
		this.channelUserId = null;
		this.channelUserName = null;
		if (callback != null) {
			callback.onFinished(0, null, null);
		}
	}
	@Override
	public void startPayment(final Activity context, final float payMoney, final String productName, final String gameServer, final String extraData, final Callback callback) {
		this.logEvent("startPayment");
		if (this.checkLoggedIn(callback)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setCancelable(false).setTitle("请选择要模拟的下单结果").setItems(new String[] {
				"下单成功", "下单失败", "用户取消"
			}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == 0) {
						submitPaymentOrder(context, payMoney, productName, gameServer, extraData, callback);
					}
					else if (which == 1) {
						invokeCallback(callback, 32, "下单失败", null);
					}
					else {
						invokeCallback(callback, 1, null, null);
					}
				}
			});
			builder.create().show();
		}
	}
	@Override
	public void startPayment(Activity context, int payMoney, String productName, String gameServer, String extraData, Callback callback) {
		startPayment(context, (float) payMoney, productName, gameServer, extraData, callback);
	}
	@Override
	public void startPayment(String payName, Activity context, float payMoney, String productName, String gameServer, String extraData, Callback callback) {
		this.logEvent("startPayment:" + payName);
		startPayment(context, payMoney, productName, gameServer, extraData, callback);
	}
	@Override
	public void startUpdate(Activity context, String appVersion, final Callback callback) {
		this.logEvent("startUpdate");
		if (this.checkInitialized(callback)) {
			new UpdateTask(context, new UpdateTask.UpdateCallback() {
				@Override
				public void onFinished(int status, String msg, int updateFlag, String version, String downloadUrl) {
					if (callback != null) {
						JSONObject result = new JSONObject();
						try {
							result.put("flag", status == -4 ? 0 : updateFlag);
							if (status == 7) {
								result.put("version", version);
								result.put("desc", msg);
								result.put("url", downloadUrl);
							}
							callback.onFinished(0, msg, result.toString());
						}
						catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}).execute(appVersion);
		}
	}
	
	@Override
	public void submitExtendData(String type, String data) {
		super.submitExtendData(type, data);
		this.logEvent("submitExtendData");
	}
}
