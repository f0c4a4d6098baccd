/*
 * Bridges a Cocos2d-x game activity to two payment and account libraries (GameCombSDK and
 * QfGameCenter) and to crash reporting and analytics, and hands results back to the game through
 * native callbacks. Static entry points such as submitSDK, submitpaySDK and updateSDK store their
 * arguments in shared static arrays, then call registerSDK. registerSDK records a message code in
 * state and posts it to the handler h, which makes the library call on the activity's thread.
 * Library callbacks update login and payment flags, reset state to -1 and report back through
 * native methods such as loginSucced, goFastEnter, billing and payFailed. instance must be set in
 * onCreate before any static entry point runs, since registerSDK and several helpers dereference
 * it.
 */
package com.mirenia.pvzlegend;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import com.bw.gamecomb.stub.GameCombSDK;
import com.bw.gamecomb.stub.Logo;
import com.qf.game.sdk.base.GenericCallback;
import com.qf.game.sdk.base.QfGameCenter;
import com.qf.game.sdk.base.SplashBitmap;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.hockeyapp.android.Constants;
import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.NativeCrashManager;
import net.hockeyapp.android.UpdateManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class pvzsequel extends Cocos2dxActivity {

	/**
	 * Set in onCreate; the static helpers reach the activity, its handler and its system services
	 * through this reference.
	 */
	public static pvzsequel instance;
	public static Intent intent;
	
	/**
	 * Most recent logo dialogs built by MSG_getLogos; each new message replaces the previous
	 * reference.
	 */
	static LogoDisplayDialog ldd;
	static QfLogoDisplayDialog qfldd;
	/**
	 * Holds the last code passed to registerSDK, or -1 once a handler case or callback has
	 * finished with it; genericCallback reads it to tell whether it is handling a logout.
	 */
	private static int state = -1;
	private static boolean islogin = false;
	private static boolean isopenexit = false;
	private static String url = new String();

	private static TalkingGameSDK talkingGame = null;
	
	/**
	 * Creates the instance on first use, keyed by QfGameCenter's channel id; onCreate also assigns
	 * a fresh instance unconditionally, so after onCreate this returns that one.
	 */
	public static TalkingGameSDK getTalkingGameInstance() {
		if (talkingGame == null) {
			talkingGame = new TalkingGameSDK(getContext(), QfGameCenter
					.getInstance().getChannelId());
		}
		return talkingGame;
	}

	private static final String HOCKEYAPP_ID = "YOUR_HOCKEYAPP_APP_ID";
	/**
	 * When false, onResume skips crash and update registration and both check methods return at
	 * once.
	 */
	private static boolean isUseHockeySdk = true;

	/**
	 * Selects QfGameCenter for the exit popup, logo dialogs and MSG_QfSdkPayment, and gates every
	 * QfGameCenter lifecycle forward.
	 */
	private static boolean isUseQfSdk = true;
	/**
	 * Set only by a successful QfGameCenter init callback; nothing shown reads it.
	 */
	private static boolean isQfSdkInit = false;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Assigned right after super.onCreate so that callbacks fired during the SDK init calls
		// below can already use registerSDK.
		instance = this;

		// On lookup failure the default packageName value stays in place.
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			packageName = info.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// SDK原参 ///////////////////////////////////////////
		Cocos2dxHelper.readDeviceIMEI();
		// initgenericCallback is an instance field, so it is already built when onCreate runs; its
		// success path posts the activation, logo and channel-id messages.
		GameCombSDK.getInstance().init(this, gameId, orientation, serverId,
				lang, initgenericCallback);
		// A logout reported by the library clears the login flag and tells the game through
		// goFastEnter(10); other statuses are only logged.
		GameCombSDK.getInstance().setLogoutCallback(
				new com.bw.gamecomb.stub.Callback() {
					@Override
					public void onFinished(int status, String message,
							String data) {
						if (data != null) {
							System.out.println("setLogoutCallback~~~~~~~~~~:"
									+ data);
						}

						// Zero is the success status here, as in every callback in this class.
						if (status == 0) {
							System.out
									.println("setLogoutCallback~~~~~Constants.STATUS_OK~~~~~:"
											+ status);

							islogin = false;
							goFastEnter(10);
						}
					}
				});
		// An account switch is treated like a fresh login: the new account's sign, name and id go
		// to loginSucced along with the parsed channel id and the library user id.
		GameCombSDK.getInstance().setAccountSwitchCallback(
				new com.bw.gamecomb.stub.Callback() {
					@Override
					public void onFinished(int status, String message,
							String data) {
						if (data != null) {
							System.out
									.println("setAccountSwitchCallback~~~~~~~~~~:"
											+ data);
						}

						// A non-numeric channel id throws NumberFormatException from parseInt,
						// which the JSONException catch does not handle.
						if (status == 0 && data != null) {
							JSONTokener jsonParser = new JSONTokener(data);
							try {
								JSONObject djson = (JSONObject) jsonParser
										.nextValue();
								String strSign = djson.getString("sign");
								String strName = djson
										.getString("userName");
								String strId = djson.getString("userId");
								String strCid = GameCombSDK.getInstance()
										.getChannelId();
								int channelId = Integer.parseInt(strCid);
								String strSDKUserId = GameCombSDK
										.getInstance().getGcUserId();
								loginSucced(strSign, strName, strId, channelId,
										strSDKUserId);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Set after the try block, so the account counts as logged in and the
							// floating view is shown even if the JSON fields could not be read.
							islogin = true;
							registerSDK(MSG_showFloatingView);
						}
						System.out
								.println("setAccountSwitchCallback~~~~~~~~status````~:"
										+ status);
						// Called for every status, successful or not, so the game always learns
						// the outcome.
						goFastEnter(status);

					}
				});

		// Forwards the lifecycle start after the callbacks above are installed, so events from
		// onCreate reach them.
		GameCombSDK.getInstance().onCreate(this);
		System.out
				.print("channelid: " + GameCombSDK.getInstance().getChannelId());
		// SDK原参 ///////////////////////////////////////////

		// 启动视频播放activity
		intent = new Intent(this, VedioActivity.class);

		// QfGameCenter init runs asynchronously; only status 0 marks it initialised, and any other
		// status is just logged.
		if (isUseQfSdk) {
			QfGameCenter.getInstance().init(this, gameId,
					new GenericCallback() {
						@Override
						public void onFinished(int status, String message,
								String data) {
							System.out
									.print("QfGameCenter init onFinished message: "
											+ message + ",status:" + status);
							switch (status) {
							case 0:
								isQfSdkInit = true;
								System.out
										.print("QfGameCenter init onFinished success!!!! ");
								break;

							default:
								System.out
										.print("QfGameCenter init onFinished fail!!!! ");
								break;
							}
						}
					});

			QfGameCenter.getInstance().onCreate(this);

		}

		// Replaces any instance made earlier by getTalkingGameInstance, using the channel id as it
		// stands after QfGameCenter setup.
		talkingGame = new TalkingGameSDK(getContext(), QfGameCenter
				.getInstance().getChannelId());

		System.out.println("constants---crash_log");

		// Native crash reporting setup
		Constants.loadFromContext(this);
		// Constants.loadFromContext must run first because it fills FILES_PATH, the directory the
		// native crash handler writes dumps to and handleDumpFiles reads them from.
		setUpBreakpad(Constants.FILES_PATH);
		NativeCrashManager.handleDumpFiles(this, HOCKEYAPP_ID);
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Arguments are red, green, blue, alpha, depth and stencil bits: a 16-bit RGB565 colour
		// buffer with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	// SDK原实现 ///////////////////////////////////////////
	static final int MSG_Init = 0;
	/**
	 * Codes for the handler h; 13, 14 and 16 are unused, and h also handles a bare 20 for logout.
	 */
	static final int MSG_login = 1;
	static final int MSG_RelLogin = 2;
	static final int MSG_onDestroy = 3;
	static final int MSG_openExitPopup = 4;
	static final int MSG_showFloatingView = 5;
	static final int MSG_hideFloatingView = 6;
	static final int MSG_getLogos = 7;
	static final int MSG_startActivation = 8;
	static final int MSG_startUpdate = 9;
	static final int MSG_gamestartLogin = 10;
	static final int MSG_payment = 11;
	static final int MSG_onDestroyGS = 12;
	static final int MSG_getChanelId = 15;
	static final int MSG_PaymentInit = 17;
	static final int MSG_MsgPayment = 18;
	static final int MSG_QfSdkPayment = 19;

	/**
	 * Taken from values[0] of submitSDK and sent by myHandler as the type for submitExtendData.
	 */
	private static String extendDataType = "";
	
	/**
	 * A full wake lock keeps the screen on while the game is in the foreground; it is held from
	 * onResume to onPause.
	 */
	private PowerManager.WakeLock mWakeLock = null;

	/**
	 * The null check prevents a second acquire if onResume runs again without a pause in between.
	 */
	private void acquireWakeLock() {
		if (null == mWakeLock) {
			PowerManager pm = (PowerManager) this
					.getSystemService(Context.POWER_SERVICE);
			mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, getClass()
					.getCanonicalName());
			mWakeLock.acquire();
		}
	}

	// And make sure we call this in onPause
	private void releaseWakeLock() {
		// Setting the field back to null lets the next acquireWakeLock create and acquire a new
		// lock.
		if (null != mWakeLock && mWakeLock.isHeld()) {
			mWakeLock.release();
			mWakeLock = null;
		}
	}

	/**
	 * Handler() with no Looper binds to the thread that initialises this static field; it only
	 * handles code 1, the role data built by submitSDK.
	 */
	static Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			System.out
					.println("Handler myHandler = new Handler() \t\t\t2");
			// msg.obj is the JSONObject put there by submitExtendData's caller; other codes fall
			// through to the base class.
			if (msg.what == 1) {
				JSONObject json = (JSONObject) msg.obj;
				System.out
						.println("Handler myHandler = new Handler() \t\t\t3\t"
								+ json.toString());
				GameCombSDK.getInstance().submitExtendData(extendDataType,
						json.toString());
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Runs every library call on the activity's thread; each case matches a code posted by
	 * registerSDK.
	 */
	public Handler h = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_Init:
				GameCombSDK.getInstance().init(pvzsequel.this, gameId,
						orientation, serverId, lang, initgenericCallback);
				break;
			case MSG_login:
				System.out.println(".............startLogin...1.....");
				GameCombSDK.getInstance().startLogin(pvzsequel.this,
						logingenericCallback);
				break;
			case MSG_RelLogin:
				System.out.println(".............startLogin..2......");
				GameCombSDK.getInstance().startLogin(pvzsequel.this,
						logingenericCallback);
				break;
			case MSG_onDestroy:
				// Destroy means logout when logged in, otherwise it opens the login screen; the
				// logout result comes back through genericCallback, which checks state for this
				// code.
				if (!islogin) {
					System.out
							.println("..........!islogin...startLogin....3....");
					GameCombSDK.getInstance().startLogin(pvzsequel.this,
							logingenericCallback);
				} else {
					System.out
							.println("------------startLogout-------3-------");
					GameCombSDK.getInstance().startLogout(pvzsequel.this,
							genericCallback);
				}
				break;
			case MSG_openExitPopup:// 退出游戏
				// The exit popup comes from QfGameCenter when it is enabled, and each library has
				// its own exit callback.
				if (isUseQfSdk) {
					QfGameCenter.getInstance().openExitPopup(pvzsequel.this,
							qfExitCallback);
				} else {
					GameCombSDK.getInstance().openExitPopup(pvzsequel.this,
							exitCallback);
				}
				break;
			// These three cases reset state themselves because no library callback follows them.
			case MSG_showFloatingView:
				GameCombSDK.getInstance().showFloatingView(pvzsequel.this);
				state = -1;
				break;

			case MSG_hideFloatingView:
				GameCombSDK.getInstance().hideFloatingView(pvzsequel.this);
				state = -1;
				break;

			// Builds the logo dialog from whichever library is enabled and shows it, owned by this
			// activity.
			case MSG_getLogos:
				if (isUseQfSdk) {
					Iterator<SplashBitmap> logos = QfGameCenter.getInstance()
							.getSplashBitmap(pvzsequel.this);
					qfldd = new QfLogoDisplayDialog(pvzsequel.this, logos);
					qfldd.setOwnerActivity(pvzsequel.this);
					qfldd.show();
				} else {
					List<Logo> logos = GameCombSDK.getInstance().getLogos();

					ldd = new LogoDisplayDialog(pvzsequel.this, logos);
					ldd.setOwnerActivity(pvzsequel.this);
					ldd.show();
				}
				state = -1;

				break;
			case MSG_startActivation:
				GameCombSDK.getInstance().startActivation(pvzsequel.this,
						genericCallback);
				break;
			case MSG_startUpdate:

				// Only versionstr[0], set by updateSDK, is passed; the result arrives in
				// versionCallback.
				GameCombSDK.getInstance().startUpdate(pvzsequel.this,
						versionstr[0], versionCallback);

				break;
			// When logged in, this logs into the game server stored in gameServerstr by submitSDK;
			// otherwise it starts the account login and skips the server login.
			case MSG_gamestartLogin: {
				if (!islogin) {
					System.out
							.println("..........!islogin...startLogin...10.....");
					GameCombSDK.getInstance().startLogin(pvzsequel.this,
							logingenericCallback);
				} else {
					System.out
							.println(".............startGameServerLogin..10......");
					GameCombSDK.getInstance().startGameServerLogin(
							getApplicationContext(), gameServerstr,
							genericCallback);
				}
				break;
			}
			case MSG_payment: {

				// Without a login this message only starts the login, and no payment is made in
				// that case. pstr must hold at least seven entries: [3] is the amount parsed as a
				// float, [2] the product name, [0] the game server.
				if (!islogin) {
					System.out
							.println("..........!islogin...startLogin....11....");
					GameCombSDK.getInstance().startLogin(pvzsequel.this,
							logingenericCallback);
				} else {
					System.out.println("submitpaySDK:" + pstr[0] + "," + pstr[1]
							+ "," + pstr[2] + ",payMoney:" + pstr[3] + ","
							+ pstr[4] + "," + pstr[5] + "," + pstr[6]);

					System.out.println("getChannelId:"
							+ GameCombSDK.getInstance().getChannelId());
					// The last argument is the callback data
					// "channelId,pstr[0],pstr[1],pstr[4],pstr[5],pstr[6]", returned by the library
					// with the payment result.
					GameCombSDK
							.getInstance()
							.startPayment(
									pvzsequel.this,
									Float.parseFloat(pstr[3]),
									pstr[2],
									pstr[0],
									(GameCombSDK.getInstance().getChannelId()
											+ "," + pstr[0] + "," + pstr[1]
											+ "," + pstr[4] + "," + pstr[5]
											+ "," + pstr[6]), payCallback);
				}
			}
				break;
			case MSG_onDestroyGS:
				System.out
						.println("..........GameCombSDK.getInstance().onDestroy()......2.....");
				GameCombSDK.getInstance().onDestroy(pvzsequel.this);
				break;
			// The channel id string must be numeric or parseInt throws; the value is handed to the
			// game through the native getChanelId.
			case MSG_getChanelId:
				String strCid = GameCombSDK.getInstance().getChannelId();
				System.out.println("initCid~~~~~~~~~:" + strCid);
				int cid = Integer.parseInt(strCid);
				getChanelId(cid);
				break;
			case MSG_PaymentInit:
				System.out.println("MSG_Payment_Init: payname:"
						+ pMsgPayName);
				GameCombSDK.getInstance().initExtraPayment(pMsgPayName,
						pvzsequel.this, msgPaymentCallback);
				break;
			// Pays through the extra payment method named pMsgPayName, which MsgPaymentSDK sets
			// and MSG_PaymentInit initialises; it uses the same pstr layout as MSG_payment but
			// does not check login first.
			case MSG_MsgPayment:
				System.out.println("start_MSG_Pay: payname:" + pMsgPayName
						+ ", payMoney:" + pstr[3] + ", productName:"
						+ pstr[2]+"gameserver:"+pstr[0]);
				GameCombSDK
						.getInstance()
						.startPayment(
								pMsgPayName,
								pvzsequel.this,
								Float.parseFloat(pstr[3]),
								pstr[2],
								pstr[0],
								(GameCombSDK.getInstance().getChannelId() + ","
										+ pstr[0] + "," + pstr[1] + ","
										+ pstr[4] + "," + pstr[5] + "," + pstr[6]),
								payCallback);
				break;
			case MSG_QfSdkPayment:
				if (isUseQfSdk) {
					startPaymentUseQfSdk();
				}
				break;
			// Logout whose result goes to logoutGenericCallback, which reports success with
			// goFastEnter(-100).
			case 20:
				System.out.println("------------startLogout-------20-------");
				GameCombSDK.getInstance().startLogout(pvzsequel.this,
						logoutGenericCallback);
				break;
			}
		}
	};

	/**
	 * On success it queues activation, logos and channel id in that order. On failure it shows a
	 * dialog whose button calls goFastEnter(20).
	 */
	com.bw.gamecomb.stub.Callback initgenericCallback = new com.bw.gamecomb.stub.Callback() {
		@Override
		public void onFinished(int status, final String message, String data) {
			if (data != null) {
				System.out.println("initgenericCallback~~~~~~~~~~:" + data);
			}

			// The three messages go to the same handler and are processed in the order posted.
			if (status == 0) {
				System.out.println("init~~~~~~~~~~");
				registerSDK(MSG_startActivation);
				registerSDK(MSG_getLogos);
				registerSDK(MSG_getChanelId);
			} else {
				// 初始化失败

				AlertDialog dlg = new AlertDialog.Builder(pvzsequel.this)
						.setMessage("退出游戏").setTitle("初始化失败")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								System.out.println("goFastEnter(20)~~~~~~~~~~:");
								goFastEnter(20);
							}
						}).show();
			}
		}
	};

	/**
	 * Shared by every startLogin call. Success parses sign, userName and userId from data, reports
	 * them with the channel id to loginSucced, marks the user logged in and shows the floating
	 * view; failure clears the flag, shows the library's message and records a failed login event.
	 */
	com.bw.gamecomb.stub.Callback logingenericCallback = new com.bw.gamecomb.stub.Callback() {
		@Override
		public void onFinished(final int status, final String message,
				String data) {
			if (data != null) {
				System.out.println("logingenericCallback~~~~~~~~~~:" + data);
			}
			// A status of 0 with null data is treated as a failure.
			if (status == 0 && data != null) {
				System.out
						.println("logingenericCallback~~~~~~~STATUS_OK~~~:");
				JSONTokener jsonParser = new JSONTokener(data);
				try {
					JSONObject djson = (JSONObject) jsonParser
							.nextValue(); // JSONObject
											// 就是前面json大括号里的对象，可以用来取键值
					String strSDKUserId = GameCombSDK.getInstance()
							.getGcUserId();

					loginSucced(djson.getString("sign"),
							djson.getString("userName"),
							djson.getString("userId"), Integer
									.parseInt(GameCombSDK.getInstance()
											.getChannelId()), strSDKUserId);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Set even when parsing failed, as in the account-switch callback.
				islogin = true;
				registerSDK(MSG_showFloatingView);
				System.out.println("gofast~~~~~~~~~~");
			} else {
				islogin = false;
				new AlertDialog.Builder(pvzsequel.this).setTitle("")
						.setMessage(message).setPositiveButton("确定", null)
						.show();
				TalkingGameSDK.onFailed("LoginSDKMission", message);
			}
			System.out
					.println("logingenericCallback~~~message~~~~:" + message);
			System.out
					.println("logingenericCallback~~~~~~~~status````~:"
							+ status);
			// Always reports the raw status, so the game receives both success and failure.
			goFastEnter(status);
		}
	};

	/**
	 * Status 0 hands data to readUpdateJson, and any other status reports flag 0. A JSONException
	 * while parsing is only printed, so updateCallback is not called on that path.
	 */
	com.bw.gamecomb.stub.Callback versionCallback = new com.bw.gamecomb.stub.Callback() {
		@Override
		public void onFinished(int status, String message, String data) {

			if (data != null) {
				System.out.println("versionCallback~~~~~~~~~~:" + data);
			}

			System.out.println("versionCallback~~~~~~~~~~" + status);
			if (status == 0) {
				// 检测完毕

				try {
					readUpdateJson(data);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// 检测错误
				updateCallback(0);
			}
			state = -1;
		}
	};

	/**
	 * Status 0 does nothing here; every other status calls the native payFailed.
	 */
	com.bw.gamecomb.stub.Callback payCallback = new com.bw.gamecomb.stub.Callback() {
		@Override
		public void onFinished(final int status, String message, String data) {
			if (data != null) {
				System.out.println("payCallback  data~~~~~~~~~~:" + data);
			}

			System.out.println("payCallback  status~~~~~~~~~~" + status);
			System.out.println("payCallback  message~~~~~~~~~~" + message);
			// Success is not reported from this callback.
			switch (status) {
			case 0:
				break;
			default:
				payFailed();
				break;
			}
			state = -1;
		}
	};

	/**
	 * Used when QfGameCenter is disabled; it behaves the same way as qfExitCallback.
	 */
	com.bw.gamecomb.stub.Callback exitCallback = new com.bw.gamecomb.stub.Callback() {
		@Override
		public void onFinished(int status, String message, String data) {
			if (data != null) {
				System.out.println("exitCallback~~~~~~~~~~:" + data);
			}

			System.out.println("4");

			// A confirmed exit destroys the GameComb session before telling the game with
			// goFastEnter(20).
			if (status == 0) {
				System.out
						.println("------------onDestroy---1-----------");
				GameCombSDK.getInstance().onDestroy(pvzsequel.this);
				goFastEnter(20);
				System.out.println("exit");
			} else {
				isopenexit = false;
			}
			state = -1;
		}
	};

	/**
	 * Shared by activation, logout and game-server login. It can only tell a logout apart by state
	 * still equalling MSG_onDestroy, so any registerSDK call made in between makes a logout result
	 * go unnoticed.
	 */
	com.bw.gamecomb.stub.Callback genericCallback = new com.bw.gamecomb.stub.Callback() {
		@Override
		public void onFinished(final int status, String message, String data) {
			System.out.println("logout onFinished~~~~~~~~~~");
			if (data != null) {
				System.out.println("genericCallback~~~~~~~~~~:" + data);
			}
			// After logout the GameComb session is destroyed through a separate message,
			// MSG_onDestroyGS.
			if (state == MSG_onDestroy) {
				islogin = false;
				System.out.println("logout onFinished~~~~~~~~~~");
				registerSDK(MSG_onDestroyGS);
			}
			state = -1;
		}
	};

	/**
	 * Only status 0 clears the login flag and notifies the game; other statuses are logged and
	 * state is reset.
	 */
	com.bw.gamecomb.stub.Callback logoutGenericCallback = new com.bw.gamecomb.stub.Callback() {
		@Override
		public void onFinished(final int status, String message, String data) {
			System.out
					.println("logoutGenericCallback onFinished~~~~~~~~~~");

			if (data != null) {
				System.out
						.println("logoutGenericCallback~~~~~~~~~~data:" + data
								+ ",message:" + message + ",status:" + status);
			}
			System.out
					.println("logoutGenericCallback~~~~~~~~~message:" + message
							+ ",status:" + status);
			System.out.println("logoutGenericCallback~~~~~~~~~status:"
					+ status);
			if (status == 0) {
				islogin = false;
				System.out
						.println("logoutGenericCallback onFinished~~~~1~~~~~~");
				goFastEnter(-100);
			}
			state = -1;
		}
	};
	

	/**
	 * Arguments for GameCombSDK init, used both in onCreate and in MSG_Init.
	 */
	protected String gameId = "127";
	protected int orientation = 2;
	protected int serverId = 0;
	protected String lang = "zh-cn";

	public static String packageName = "com.mirenia.pvzlegend";

	/**
	 * Shared between the static payment entry points and the handler; each call overwrites entries
	 * from index 0 up to its length, so a shorter array leaves earlier values in the higher slots.
	 */
	public static String[] pstr = new String[10];

	static public String gameServerstr = "";
	public static String DeviceIMSI = null;
	public static boolean isSmsCanPay = false;
	public static String pMsgPayName = "";

	/**
	 * Only index 0 is used, for the version string sent by MSG_startUpdate.
	 */
	public static String[] versionstr = new String[10];

	// SDK实现 ///////////////////////////////////////////

	public static void submitpaySDK(String[] values) {

		// An array longer than ten entries throws ArrayIndexOutOfBoundsException here.
		for (int i = 0; i < values.length; i++) {
			pstr[i] = values[i];
		}

		registerSDK(MSG_payment);
	}

	/**
	 * Same copy as submitpaySDK, but the payment goes through startPaymentUseQfSdk, and only when
	 * QfGameCenter is enabled.
	 */
	public static void submitpayQfSDK(String[] values) {

		for (int i = 0; i < values.length; i++) {
			pstr[i] = values[i];
		}

		registerSDK(MSG_QfSdkPayment);
	}

	/**
	 * Cached after the first non-null result; while the subscriber id is unavailable, each call
	 * queries again.
	 */
	public static String getDeviceIMSI() {
		if (DeviceIMSI == null) {
			TelephonyManager telephonyManager = (TelephonyManager) instance
					.getSystemService(Context.TELEPHONY_SERVICE);
			DeviceIMSI = telephonyManager.getSubscriberId();
		}
		Log.d("DeviceIMSI", "DeviceIMSI:-----------------" + DeviceIMSI);

		// Returns the literal text "null" instead of a null reference.
		return DeviceIMSI == null ? "null" : DeviceIMSI;

	}

	/**
	 * Records which extra payment method to use and queues its initialisation; msgPaymentCallback
	 * then sets isSmsCanPay.
	 */
	public static void MsgPaymentSDK(String name) {

		pMsgPayName = name;
		Log.d("GameCombSDK", "MsgPaymentSDK");
		registerSDK(MSG_PaymentInit);
	}

	/**
	 * Copies payment fields as submitpaySDK does, then pays through the method named by
	 * pMsgPayName.
	 */
	public static void startMsgPay(String[] values) {
		for (int i = 0; i < values.length; i++) {
			pstr[i] = values[i];
		}

		registerSDK(MSG_MsgPayment);
	}

	public static boolean getSmsCanPay() {
		return isSmsCanPay;
	}

	public static boolean isLogin() {

		return islogin;
	}

	/**
	 * The format is "<imei>-<wifi mac>", with "_" standing in for a part that is null or empty;
	 * with neither available the result is "_-_".
	 */
	public static String getLogServerDeviceId() {
		String deviceId = "";
		TelephonyManager tm = (TelephonyManager) getContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		if (imei != null && imei.length() > 0) {
			deviceId = deviceId + imei;
		} else {
			deviceId = deviceId + "_";
		}

		
		deviceId = deviceId + "-";

		WifiManager wifi = (WifiManager) getContext().getSystemService(
				Context.WIFI_SERVICE);

		WifiInfo info = wifi.getConnectionInfo();
		String wifiMac = info.getMacAddress();
		
		if (wifiMac != null && wifiMac.length() > 0) {
			deviceId = deviceId + wifiMac;
		} else {
			deviceId = deviceId + "_";
		}

		return deviceId;
	}

	/**
	 * Returns false for a null context or when there is no active network; otherwise the active
	 * network's availability is returned.
	 */
	public static boolean isNetworkConnected(Context context) {

		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	public static boolean isNetworkOpen() {
		return isNetworkConnected(pvzsequel.instance);
	}
	/**
	 * Starts the activity stored in intent by onCreate.
	 */
	public void playVideo() {

		instance.startActivity(intent);

	}

	/**
	 * values holds the data type, then role id, name, level, numeric zone id and zone name.
	 * Without a login only the login is started and the role data is dropped. A non-numeric
	 * values[4] throws NumberFormatException before anything is sent.
	 */
	public static void submitSDK(String[] values) throws JSONException {

		int size = values.length;
		for (int i = 0; i < size; i++) {
			System.out.println("submitSDK\t\t= " + values[i]);
		}
		extendDataType = values[0];
		if (!islogin) {
			registerSDK(MSG_login);
		} else {

			
			// zoneId is stored as an int while the other fields stay strings.
			JSONObject jsonsubmit = new JSONObject();
			jsonsubmit.put("roleId", values[1]);
			
			
			jsonsubmit.put("roleName", values[2]);
			jsonsubmit.put("roleLevel", values[3]);
			jsonsubmit.put("zoneId", Integer.parseInt(values[4]));
			jsonsubmit.put("zoneName", values[5]);
			
			System.out.println("submitSDK:" + values[0] + "," + values[1] + ","
					+ values[2] + "," + values[3] + "," + values[4] + ","
					+ values[5] + ",,,,," );

			// The zone id string doubles as the game server passed to startGameServerLogin.
			gameServerstr = values[4];
			registerSDK(MSG_gamestartLogin);
			
			System.out.println("Handler myHandler = new Handler()\t\t1   ");
			
			// Sent separately to myHandler, code 1, which submits the JSON with extendDataType.
			Message msg = myHandler.obtainMessage();
			msg.what = 1;
			msg.obj = jsonsubmit;
			msg.sendToTarget();
		}

	}

	/**
	 * Keeps only the first value as the version string and queues the update check.
	 */
	public static void updateSDK(String[] values) {
		versionstr[0] = values[0];
		registerSDK(MSG_startUpdate);
	}

	/**
	 * Expects an object with an int "flag"; only flag 1 reads "url", for OpenURL. For example,
	 * {"flag":1,...} stores the url and calls updateCallback(1), while flag 0 leaves url
	 * unchanged.
	 */
	public static void readUpdateJson(String jsonText) throws JSONException {
		int flag;
		JSONTokener jsonParser = new JSONTokener(jsonText);
		JSONObject djson = (JSONObject) jsonParser.nextValue(); // JSONObject
																// 就是前面json大括号里的对象，可以用来取键值
		flag = djson.getInt("flag");
		if (flag == 1) {
			url = djson.getString("url");
		}

		updateCallback(flag);
	}

	/**
	 * Static entry point for all handler work. It needs instance set, otherwise it throws
	 * NullPointerException.
	 */
	public static void registerSDK(int what) {
		System.out.println("调用了~registerSDK~~~~~~~~~" + what + "~~~~~~~~~~~~");
		Message msg = new Message();
		msg.what = what;
		// Recorded before posting, so later callbacks see the most recently queued code, which is
		// not necessarily the one they answer.
		state = what;
		instance.h.sendMessage(msg);
	}

	/**
	 * Reads the channel from QfGameCenter, while the handler and callbacks read GameCombSDK's; a
	 * non-numeric value throws NumberFormatException.
	 */
	public static int getChannelId() {
		return Integer.parseInt(QfGameCenter.getInstance().getChannelId());

	}

	/**
	 * Builds an order id from the current time fields, converts pstr[3] to an integer amount and
	 * pays through QfGameCenter with callback data that ends in that amount.
	 */
	public void startPaymentUseQfSdk() {

		Date now = new Date();
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int date = c.get(Calendar.DATE);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		int second = c.get(Calendar.SECOND);
		int milliSecond = c.get(Calendar.MILLISECOND);
		System.out.println(year + "/" + month + "/" + date + " " + hour + ":"
				+ minute + ":" + second + ":" + milliSecond);

		// Fields are concatenated without padding or separators, and Calendar.MONTH counts from
		// zero.
		String orderId = year + "" + month + "" + date + "" + hour + ""
				+ minute + "" + second + "" + milliSecond;

		// Scales the amount by 100 and truncates toward zero: "6.5" gives 650, "0.999" gives 99.
		int payMoney = (int) (Float.parseFloat(pstr[3]) * 100);
		System.out.println("qfsdk: payMoney:" + payMoney);

		QfGameCenter.getInstance().startPayment(
				pvzsequel.this,
				orderId,
				payMoney,
				pstr[2],
				(GameCombSDK.getInstance().getChannelId() + "," + pstr[0] + ","
						+ pstr[1] + "," + pstr[4] + "," + pstr[5] + "," + pstr[6]+","+payMoney),
				qfPayCallback);

	}

	/**
	 * Status 0 destroys the GameComb session and calls goFastEnter(20); any other status clears
	 * isopenexit.
	 */
	GenericCallback qfExitCallback = new GenericCallback() {
		@Override
		public void onFinished(int status, String message, String data) {

			if (data != null) {
				System.out.println("qfExitCallback~~~~~~~~~~:" + data);
			}

			System.out.println("qfExitCallback--");

			if (status == 0) {
				System.out.println("------qfExitCallback------onDestroy---1-----------");
				GameCombSDK.getInstance().onDestroy(pvzsequel.this);
				goFastEnter(20);
				System.out.println("exit");
			} else {
				isopenexit = false;
			}
			state = -1;
		}
	};

	/**
	 * Statuses 0, 1, 2, 9 and 34 all lead to billing, because case 0 falls through; all others
	 * call payFailed.
	 */
	GenericCallback qfPayCallback = new GenericCallback() {

		@Override
		public void onFinished(int status, String message, String data) {
			if (data != null) {
				System.out.println("qfPayCallback  data~~~~~~~~~~:" + data);
			}

			System.out.println("qfPayCallback  status~~~~~~~~~~" + status);
			System.out.println("qfPayCallback  message~~~~~~~~~~" + message);
			// data must be a JSON object, or the JSONException is caught and billing is skipped.
			switch (status) {
			case 0:

			case 2:
			case 9:
			case 34:
			case 1: {
				int yuan = 0;
				try {
					int itemId = 0;
					String orderId = "";
					JSONObject jo = new JSONObject(data);
					if (jo.has("orderId")) {
						orderId = jo.getString("orderId");
					}
					if (jo.has("cbData")) {
						String callbackData = jo
								.getString("cbData");
						// 在调用startPayment时传入的callbackData将在此参数中返回
						String[] props = callbackData.split(",");

						// The callback data is
						// "channelId,pstr[0],pstr[1],pstr[4],pstr[5],pstr[6],payMoney", so seven
						// fields are expected. The early return also skips the state reset at the
						// end.
						if (props.length < 7) {
							Log.v("comb_error", "callbackData : "
									+ callbackData);
							return;
						}
						// props[3] is pstr[4] from the payment request, taken as the item id.
						itemId = Integer.parseInt(props[3]);
						// 这里不做校验，默认道具ID和和渠道预付参数一致
						int money = Integer.parseInt(props[6]);
						Log.v("billing", "money : " + money);
						// Integer division back to whole units: 650 becomes 6, and 99 becomes 0.
						yuan = money / 100;
					}

					if (jo.has("amount")) {
						String amount = jo.getString("amount");
					}
					Log.v("java billing", "yuan : " + yuan + ", itemId :"
							+ itemId + ",orderId:" + orderId);
					billing(yuan, itemId, orderId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
			default: {
				payFailed();
				break;
			}

			}
			state = -1;
		}
	};

	/**
	 * Result of initExtraPayment: status 0 enables SMS payment through getSmsCanPay, and anything
	 * else disables it.
	 */
	com.bw.gamecomb.stub.Callback msgPaymentCallback = new com.bw.gamecomb.stub.Callback() {
		@Override
		public void onFinished(final int status, final String message,
				String data) {
			// 短代初始化结果，status说明：0成功，非0失败。
			System.out
					.println("msgPaymentCallback onFinished~~~~~~~~~~"
							+ "status:" + status + ":::" + "message::"
							+ message);
			if (data != null) {
				Log.d("GameCombSDK",
						"msgPaymentCallback msgPaymentCallback~~~~~~~~~~:"
								+ data);
			}
			if (status == 0) {
				Log.d("GameCombSDK", "msgPaymentCallback success!!!!!");
				isSmsCanPay = true;
			} else {
				isSmsCanPay = false;
			}
			state = -1;
		}
	};

	/**
	 * Opens the url stored by readUpdateJson in an ACTION_VIEW activity.
	 */
	public static void OpenURL() {
		Uri uri = Uri.parse(url);
		System.out.println("===" + url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		instance.startActivity(it);
	}

	/**
	 * Acquires the wake lock before forwarding the resume to the libraries and analytics; crash
	 * and update checks run on every resume while the HockeyApp flag is on.
	 */
	protected void onResume() {
		super.onResume();
		acquireWakeLock();
		GameCombSDK.getInstance().onResume(this);
		TalkingDataGA.onResume(this);
		System.out.println("checkForCrashes------------checkForUpdates1111");
		if (isUseHockeySdk) {
			checkForCrashes();
			checkForUpdates();
			System.out
					.println("checkForCrashes------------checkForUpdates");
		}

		if (isUseQfSdk) {
			QfGameCenter.getInstance().onResume(this);
		}
	}

	/**
	 * Registers with CrashManager, which looks for crash reports from earlier runs.
	 */
	private void checkForCrashes() {
		if (!isUseHockeySdk)
			return;
		CrashManager.register(this, HOCKEYAPP_ID);
	}

	private void checkForUpdates() {
		if (!isUseHockeySdk)
			return;
		UpdateManager.register(this, HOCKEYAPP_ID);
	}

	/**
	 * Lifecycle forwarding: GameCombSDK always receives the event, and QfGameCenter only when
	 * enabled.
	 */
	protected void onStop() {
		super.onStop();

		GameCombSDK.getInstance().onStop(this);
		if (isUseQfSdk) {
			QfGameCenter.getInstance().onStop(this);
		}

	}

	protected void onStart() {
		super.onStart();
		GameCombSDK.getInstance().onStart(this);
		if (isUseQfSdk) {
			QfGameCenter.getInstance().onStart(this);
		}

	}

	protected void onRestart() {
		super.onRestart();
		if (isUseQfSdk) {
			QfGameCenter.getInstance().onRestart(this);
		}

	}

	/**
	 * Releases the wake lock before the libraries and analytics pause.
	 */
	protected void onPause() {
		super.onPause();

		releaseWakeLock();
		GameCombSDK.getInstance().onPause(this);
		TalkingDataGA.onPause(this);
		if (isUseQfSdk) {
			QfGameCenter.getInstance().onPause(this);
		}

	}

	/**
	 * Destroys the GameComb session; exitCallback, qfExitCallback and MSG_onDestroyGS may also
	 * call its onDestroy earlier in the same run.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out
				.println("------------GameCombSDK.getInstance().onDestroy()--------3------");

		GameCombSDK.getInstance().onDestroy(this);

		if (isUseQfSdk) {

			QfGameCenter.getInstance().onDestory(this);
		}
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (isUseQfSdk) {
			QfGameCenter.getInstance().onNewIntent(this, intent);
		}

	}

	/**
	 * Back is consumed and opens the exit popup through the handler instead of finishing the
	 * activity; every other key goes to the base class.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean bExit = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			System.out
					.println("..........KeyEvent.KEYCODE_BACK...........");
			registerSDK(MSG_openExitPopup);
			bExit = true;
			break;

		}
		if (!bExit) {
			bExit = super.onKeyDown(keyCode, event);
		}
		return bExit;
	}

	/**
	 * Returns 0 with no connected network, 1 for WIFI, 2 for MOBILE and 0 for any other type name.
	 */
	public static int getNetWorkType() {
		ConnectivityManager manager = (ConnectivityManager) instance
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isConnected()) {
			// 当前网络不可用
			return 0;
		}
		// The comparison ignores case, so "wifi" and "WIFI" both give 1.
		String type = networkInfo.getTypeName();

		if (type.equalsIgnoreCase("WIFI")) {
			return 1;
		} else if (type.equalsIgnoreCase("MOBILE")) {
			return 2;
		} else {
			return 0;
		}
	}

	/**
	 * Implemented in the game's native library; onCreate passes it the crash dump directory.
	 */
	private native void setUpBreakpad(String path);

	private static native void getChanelId(int cid);

	public static native void CombLogo();

	private static native void updateCallback(int flag);

	/**
	 * Receives the login sign, user name, user id, numeric channel id and library user id parsed
	 * by the login and account-switch callbacks.
	 */
	private static native void loginSucced(String env, String name, String UID,
			int channel_id, String sdkUserId);

	public static native void startShowLogo();

	private static native void payFailed();

	private static native void paySucced(int payMoney, String payType);

	private static native void billing(int payMoney, int itemId, String orderId);

	/**
	 * Receives the status codes from the login, logout, init and exit paths above, such as 10, 20
	 * and -100 or a raw callback status.
	 */
	private static native void goFastEnter(int error);

	public static native void videoFinishedCallback();

	public static native void videoSkip();

}
