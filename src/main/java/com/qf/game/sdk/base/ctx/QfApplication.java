/*
 * Application subclass that, when the process starts, reads plugin names from the SdkConfig JSON,
 * turns each into a QfApplicationSub class name under com.qf.game.sdk, creates it by reflection
 * and hands it this application and its context. attachBaseContext stores this instance in baseApp
 * before onCreate uses it; plugin holds each loaded instance only while its two init hooks run.
 */
package com.qf.game.sdk.base.ctx;

import android.app.Application;
import android.content.Context;

import com.qf.game.sdk.base.impl.SdkConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//用于动态加载插件中的Application
//各SDK共用的处理放在此类中
public class QfApplication extends Application {
	/**
	 * Set to this in attachBaseContext, which the framework calls before onCreate, so it is
	 * non-null by the time plugins are initialised.
	 */
	Application baseApp;
	QfApplication plugin;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		baseApp = this;
	}

	/**
	 * Empty hooks for a loaded plugin subclass to override; onCreate calls this Application
	 * version first, then the Context version.
	 */
	public void initInOnCreate(Application app)
	{
	}

	public void initInOnCreate(Context c)
	{
	}
	
	private QfApplication loadPlugin(String name)
	{
		QfApplication app = null;
		try {
			// For a name "Foo" this gives com.qf.game.sdk.foo.QfApplicationSub; a class that
			// cannot be found ends in the silent catch below and null is returned, so onCreate
			// skips that plugin.
			String cls_name = "com.qf.game.sdk." + name.toLowerCase() + ".QfApplicationSub";
			app = (QfApplication)Class.forName(cls_name).newInstance();
			
		} catch (ClassNotFoundException e) {
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		return app;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		//各SDK的处理
		//1.动态加载插件
		try {
			// A config that fails to parse, or an Error outside the loop, ends plugin loading
			// quietly; a JSONException or Error for one entry is caught inside the loop, so later
			// entries still load.
			JSONObject args = new JSONObject(SdkConfig.args_json);

			if (args.has("plugins")){
	            JSONArray jplugins = args.getJSONArray("plugins");
	            for (int i = 0; i < jplugins.length(); i++)
	            {
		            try {
		            	plugin = loadPlugin(jplugins.getString(i));
		            	if (plugin != null)
		            	{
		            		plugin.initInOnCreate(baseApp);
		            		plugin.initInOnCreate(baseApp.getApplicationContext());
		            		plugin = null;
		            	}
		            	
		            } catch (JSONException e) {
		            } catch (Error e) {
		            }
	            }
			}
        }catch(JSONException e){
        }
        catch(Error e) {
        }
	}
}
