/*
 * Base for channel game-center implementations: init reads the game id and channel id from the
 * SdkConfig JSON, passes them to the QfSdkManager singleton, then hands them to the subclass's
 * doInit, while startPayment forwards straight to doStartPayment. gid and cid are shared state
 * that isInited checks before a subclass acts, answering the callback with code 2 when either is
 * missing. getLogos builds the splash list from the same JSON and swaps each image for a landscape
 * or portrait variant when such an asset exists. The lifecycle hooks are empty defaults for
 * subclasses to override.
 */
package com.qf.game.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;

import com.qf.game.sdk.base.GenericCallback;
import com.qf.game.sdk.base.QfGameCenter;
import com.qf.game.sdk.base.SplashBitmap;
import com.qf.game.sdk.basic.QfSdkManager;

import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class QfGameCenterBasic extends QfGameCenter {

	protected final static String TAG = "QFSDK";
	private static QfGameCenterBasic instance = null;
	protected String gid;
	protected String cid;
	private Vector<SplashBitmap> logos;
	
	public String getGameId() {
		return gid;
	}

	@Override
	public String getChannelId() {
		return cid;
	}

	@Override
	public void onNewIntent(Activity act, Intent intent) {

	}

	@Override
	public void onCreate(Activity act) {

	}

	@Override
	public void onStart(Activity act) {

	}

	@Override
	public void onResume(Activity act) {

	}

	@Override
	public void onPause(Activity act) {

	}

	@Override
	public void onStop(Activity act) {

	}

	@Override
	public void onRestart(Activity act) {

	}

	@Override
	public void onDestory(Activity act) {

	}

	//从SdkConfig中读取gid和cid
	private boolean loadConfig() {
		boolean loaded = false;
		try {
			JSONObject args = new JSONObject(SdkConfig.args_json);
			// A missing key leaves gid or cid unchanged (null on a first call), which isInited
			// later reports; the returned flag is true whenever the JSON parses, even if neither
			// key is present, and init ignores it.
			if (args.has("gid"))
				gid = args.getString("gid");
			if (args.has("cid"))
				cid = args.getString("cid");
			loaded = true;
		} catch (JSONException e) {
		}
		return loaded;
	}

	@Override
	public void init(Activity context, String product_code,
			final GenericCallback callback) {
		// The config must load before the manager init and doInit, because both receive gid and
		// cid as loaded here.
		loadConfig();
		QfSdkManager.getInstance().init(context, gid, cid);
        doInit(context, gid, cid, callback);
	}

	@Override
	public void startPayment(Activity context, final String userid,
			int amount, String product_name, String product_desc,
			final GenericCallback callback) {
		doStartPayment(context, userid, amount, product_name, product_desc, callback);
	}

	protected abstract void doInit(Activity context, String gid, String cid, final GenericCallback callback);
	protected abstract void doStartPayment(Activity context, final String userid,
			int amount, String product_name, String product_desc,
			final GenericCallback callback);

	
	/**
	 * Both getters read the fields set by loadConfig, so this returns false until init has run
	 * with a config containing gid and cid.
	 */
	protected final boolean isInited(GenericCallback callback) {
		if (getGameId() == null || getChannelId() == null) {
			notifyFinished(callback, 2, null, null);
			return false;
		} else {
			return true;
		}
	}
	
	protected final void notifyFinished(GenericCallback callback, int result_code, String result_msg, String result_data) {
		if (callback != null)
			callback.onFinished(result_code, result_msg, result_data);
	}

	protected static final int ORIENTATION_AUTO = 0;
	protected static final int ORIENTATION_PORTRAIT = 1;
	protected static final int ORIENTATION_LANDSCAPE = 2;	
	
	private String appendOrientation(String name, String ori_name)
	{
		// Inserts the orientation before the last dot, e.g. logo.png with land becomes
		// logo-land.png, and keeps it only if that asset exists; a name with no dot, or whose only
		// dot is the first character, is returned unchanged.
		int point_index = name.lastIndexOf(".");
		if (point_index > 0) {
			String new_name = name.substring(0,point_index) + "-" + ori_name + "." + name.substring(point_index + 1);
			if (assetExists(new_name))
				name = new_name;
		}
		return name;
	}
	
	private boolean assetExists(String name) {
		boolean exists = true;
		try{
			// Looks the file up on the class path under /assets/; any exception counts as absent.
			exists = getClass().getResource("/assets/" + name)!= null; 
		}
		catch(Exception e)
		{ exists = false; }
		
		return exists;
	}
	
	
	@Override
	protected List<SplashBitmap> getLogos(Activity act) {
		Log.i(TAG, "start getLogos");
		logos = new Vector<SplashBitmap>();
		
		try {
			JSONObject args = new JSONObject(SdkConfig.args_json);
            // Without a logos key the method returns null, not an empty list; a parse error
            // part-way keeps the entries read so far and still goes on to the orientation step.
            if (!args.has("logos"))
            	return null;
            
            JSONArray jlogos = args.getJSONArray("logos");
            for (int i = 0; i < jlogos.length(); i++)
            {
            	JSONObject jobj = jlogos.getJSONObject(i);
            	logos.add(new SplashBitmap(jobj.getString("name"), jobj.getInt("sec")));
            }
        }catch(JSONException e){
        	e.printStackTrace();
        }
		//获取横屏或竖屏
		DisplayMetrics dm = new DisplayMetrics();  
   	 	act.getWindowManager().getDefaultDisplay().getMetrics(dm);
   	 	// A square screen counts as portrait, because only a strictly wider screen is landscape.
   	 	int orientation = dm.widthPixels > dm.heightPixels ? ORIENTATION_LANDSCAPE : ORIENTATION_PORTRAIT; 
   	 	
   	 	String szOrientation = orientation == ORIENTATION_LANDSCAPE ? "land" : "port";
   	 	Log.i(TAG, "Screen orientation: " + szOrientation);
   	 	
   	    //修改字名，适应横竖屏
   	    Vector<SplashBitmap> res_logos = new Vector<SplashBitmap>();
   	 	for (SplashBitmap bmp : logos)
   	 	{
   	 		// New objects are built rather than renaming in place, so the entries in logos keep
   	 		// their base names.
   	 		SplashBitmap orientationBmp = new SplashBitmap();
   	 		orientationBmp.visibleSeconds = bmp.visibleSeconds;
   	 		orientationBmp.assetsName = appendOrientation(bmp.assetsName, szOrientation);
   	 		Log.i(TAG, "getLogos: " + orientationBmp.assetsName);
   	 		res_logos.add(orientationBmp);
   	 	}   	 	
		
		return res_logos;
	}
	
}
