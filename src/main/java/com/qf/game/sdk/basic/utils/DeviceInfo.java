/*
 * Collects device and app identifiers into static fields and exposes them through static getters.
 * init must run first. It stores a weak reference to the context and reads IMEI, ICCID, Android
 * ID, app version, Wi-Fi MAC address, build model and fingerprint. It then calls refreshImsi,
 * which also rebuilds combinedId. Unavailable ids fall back to "0", or to an empty string for the
 * version fields. md5 turns any string into a lowercase hex digest, which the payment tasks use to
 * hash the device id.
 */
package com.qf.game.sdk.basic.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Hashtable;
import java.util.Map;

public final class DeviceInfo {
	/**
	 * Held weakly so a stored Activity can still be collected; once it is, refreshImsi stops
	 * updating and getImsi returns the last value.
	 */
	private static WeakReference<Context> contextRef;

	public static String getImei() {
		return imei;
	}

	/**
	 * Defaults stand until init replaces them, so getters called earlier return "0", or "0_0_0"
	 * for combinedId.
	 */
	static String imei = "0";
	static String imsi = "0";
	static String iccid = "0";
	static String androidId = "0";
	static String macAddress = "0";
	static String model;
	static String fingerprint;
	static String combinedId = "0_0_0";
	static String androidVersion = "Android-0";
	static String versionCode = "";
	static String versionName = "";
	static final Map<String, String> cache = new Hashtable<String, String>();

	public static String md5(String s) {
		byte[] b;
		try {
			b = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}

		// Each byte becomes two hex digits: -1 masks to 255 and gives ff, and 10 is below 16 and
		// gives 0a, so the digest is always 32 characters.
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			int v = b[i] & 0xFF;
			if (v < 16) {
				sb.append('0');
			}
			sb.append(Integer.toHexString(v));
		}

		return sb.toString();

	}

	public static void init(Context c) {
		contextRef = new WeakReference<Context>(c);

		TelephonyManager telManager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// If this throws, for example without phone-state permission, imei keeps its earlier
			// value; a null or empty return is replaced with "0" below.
			imei = telManager.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (imei == null || imei.length() == 0) {
			imei = "0";
		}

		try {
			iccid = telManager.getSimSerialNumber();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (iccid == null || iccid.length() == 0) {
			iccid = "0";
		}

		try {
			androidId = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			PackageInfo pinfo = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
			versionName = pinfo.versionName;
			// versionCode is stored as text, such as "12".
			versionCode = pinfo.versionCode + "";

		} catch (PackageManager.NameNotFoundException e) {
			versionName = "";
			versionCode = "";
		}

		String mac = "";
		String line = "";
		try {
			Process process = Runtime.getRuntime()
					.exec("cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(process.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);

			// Only the first line of the output is used; later lines are ignored.
			for (; null != line;) {
				line = input.readLine();
				if (line != null) {
					mac = line.trim();// 去空格
					break;
				}
			}

			input.close();
			process.destroy();
			mac = mac.replace("-", "");
			// Separators are stripped, so aa:bb:cc:dd:ee:ff becomes aabbccddeeff; empty output
			// leaves macAddress empty rather than "0".
			macAddress = mac.replace(":", "");

		} catch (IOException ex) {
			macAddress = "0";
		}

		if (androidId == null || androidId.length() == 0) {
			androidId = "0";
		}

		refreshImsi();

		androidVersion = "Android-" + Build.VERSION.SDK_INT;
		model = Build.MANUFACTURER + "-" + Build.MODEL;
		if (model == null) {
			model = "";
		}
		fingerprint = Build.FINGERPRINT;
		if (fingerprint == null) {
			fingerprint = "";
		}

		QfLog.info("IMEI: " + imei);
		QfLog.info("IMSI: " + imsi);
		QfLog.info("ICCID: " + iccid);
		QfLog.info("AndroidID: " + androidId);
		QfLog.info("version: " + androidVersion);
		QfLog.info("model: " + model);
		QfLog.info("fingerPrint: " + fingerprint);
		QfLog.info("combinedId: " + combinedId);

		// Like QfLog, these lines log identifiers only while QfLog.enabled is set.
		if (QfLog.enabled) {
			Log.i("QFSDK", "IMEI: " + imei);
			Log.i("QFSDK", "IMSI: " + imsi);
			Log.i("QFSDK", "ICCID: " + iccid);
			Log.i("QFSDK", "AndroidID: " + androidId);
			Log.i("QFSDK", "version: " + androidVersion);
			Log.i("QFSDK", "model: " + model);
			Log.i("QFSDK", "fingerPrint: " + fingerprint);
			Log.i("QFSDK", "combinedId: " + combinedId);
		}
	}

	public static String getImsi() {
		// Re-read on every call so a SIM change after init is picked up.
		refreshImsi();
		return imsi;
	}

	public static String getIccid() {
		return iccid;
	}

	public static String getAndroidVersion() {
		return androidVersion;
	}

	public static String getModel() {
		return model;
	}

	public static String getAndroidId() {
		return androidId;
	}

	public static String getVersionName() {
		return versionName;
	}

	public static String getVersionCode() {
		return versionCode;
	}

	static void refreshImsi() {
		// contextRef is set only by init, so this needs init to have run.
		Context c = contextRef.get();

		if (c != null) {
			TelephonyManager telManager = (TelephonyManager) c
					.getSystemService(Context.TELEPHONY_SERVICE);

			try {
				String subscriberId = telManager.getSubscriberId();
				if (subscriberId == null || subscriberId.length() == 0) {
					subscriberId = "0";
				}
				// The comparison ignores case, and imsi is replaced only when the value differs.
				if (!subscriberId.equalsIgnoreCase(DeviceInfo.imsi)) {
					QfLog.info("IMSI(NEW): " + subscriberId);
					imsi = subscriberId;
				}

				// Rebuilt on every refresh, for example "0_0_0" when all three ids are
				// unavailable.
				combinedId = imei + "_" + imsi + "_" + androidId;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
