/*
 * Reads device identifiers during init and keeps them in static fields: IMEI, Android ID, the
 * wlan0 MAC read through a shell command, IMSI, OS version, model and build fingerprint.
 * combinedId joins IMEI, IMSI and Android ID with underscores. It is rebuilt whenever
 * getCombinedId or getImsi re-reads the IMSI, so a SIM change shows up without another init. Call
 * init before those two getters, because refreshImsi reads contextRef without a null check.
 */
package com.bw.gamecomb.lite.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Map;

public final class DeviceInfo {
	static String model;
	static String fingerprint;

	/**
	 * Until init runs these hold "0", so combinedId starts as "0_0_0".
	 */
	static String imei = "0";
	static String imsi = "0";
	static String androidId = "0";
	static String wlanMac = "0";
	static String combinedId = imei + "_" + imsi + "_" + androidId;
	static String osVersion = "Android-0";
	final static Map<String, String> extraParams = new Hashtable<String, String>();

	/**
	 * Weak, so the context is not kept alive by this class; once it is collected, refreshImsi
	 * returns early and the last values stay.
	 */
	static private WeakReference<Context> contextRef;

	public static String getCombinedId() {
		refreshImsi();
		return combinedId;
	}

	public static void init(Context context) {
		contextRef = new WeakReference<Context>(context);

		TelephonyManager teleManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		try {
			imei = teleManager.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Covers a null or empty result; if the call threw instead, imei keeps its previous value.
		if (imei == null || imei.length() == 0)
			imei = "0";

		try {
			androidId = Settings.Secure.getString(context.getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String command = "cat /sys/class/net/wlan0/address ";

		InputStreamReader ir = null;
		LineNumberReader input = null;
		String line = "";
		String mac = "";
		try {
			Process process = Runtime.getRuntime().exec(command);
			ir = new InputStreamReader(process.getInputStream());
			input = new LineNumberReader(ir);
			// Only the first output line is used; for example "aa:bb:cc:dd:ee:ff" becomes
			// "aabbccddeeff" once the separators are stripped below.
			while (line != null) {
				line = input.readLine();
				if (line != null) {
					mac = line.trim();
					break;
				}
			}
			input.close();
			process.destroy();
			mac = mac.replace("-", "");
			mac = mac.replace(":", "");
			wlanMac = mac;
		} catch (IOException ex) {
			wlanMac = "0";
		}

		if (androidId == null || androidId.length() == 0)
			androidId = "0";

		// Runs after imei and androidId are settled, because it is the step that rebuilds
		// combinedId from them.
		refreshImsi();

		osVersion = "Android-" + Build.VERSION.RELEASE;
		model = Build.MODEL;
		if (model == null)
			model = "";
		fingerprint = Build.FINGERPRINT;
		if (fingerprint == null)
			fingerprint = "";

		if (Logger.enabled) {
			Logger.info("IMEI: " + imei);
			Logger.info("IMSI: " + imsi);
			Logger.info("AndroidID: " + androidId);
			Logger.info("version: " + osVersion);
			Logger.info("model: " + model);
			Logger.info("fingerPrint: " + fingerprint);
			Logger.info("combinedId: " + combinedId);

		}
	}

	public static String getImsi() {
		refreshImsi();
		return imsi;
	}

	public static String getOsVersion() {
		return osVersion;
	}

	public static String getModel() {
		return model;
	}

	public static Map<String, String> getExtraParams() {
		return extraParams;
	}

	/**
	 * Reads the subscriber id fresh on each call and rebuilds combinedId; for example imei "356",
	 * imsi "0" and androidId "9f" give "356_0_9f". An exception leaves both values as they were.
	 */
	static void refreshImsi() {
		Context context = contextRef.get();
		if (context == null)
			return;

		TelephonyManager teleManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			String subscriberId = teleManager.getSubscriberId();
			if (subscriberId == null || subscriberId.length() == 0)
				subscriberId = "0";
			if (!subscriberId.equalsIgnoreCase(imsi)) {
				Logger.info("IMSI(NEW): " + subscriberId);
				imsi = subscriberId;
			}

			combinedId = imei + "_" + imsi + "_" + androidId;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
