/*
 * Common AsyncTask wrapper for the server calls. doInBackground runs the subclass's runTask off
 * the UI thread and turns any exception into the string -1; onPostExecute then closes the optional
 * progress dialog on the UI thread and hands the string to onResult. The dialog exists only when
 * showProgress is set and the context is an Activity that is not finishing when the task is built.
 * Every dialog step repeats that check inside a try, so a missing dialog or a closed Activity only
 * logs.
 */
package com.bw.gamecomb.lite.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.bw.gamecomb.lite.SdkConfig;
import com.bw.gamecomb.lite.util.Logger;

public abstract class BaseTask extends AsyncTask<String, String, String> {
	
	protected Context context;
	protected boolean showProgress;
	protected ProgressDialog progressDialog;

	public BaseTask(Context context, boolean showProgress) {
		super();
		this.context = context;
		this.showProgress = showProgress;
		
		try {
            // If this check fails, progressDialog stays null. Later calls that reach it throw, and
            // their own try blocks catch the exception.
            if (this.showProgress && isActivityAlive()) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
            }
        } catch (Exception e) {
        	Logger.info("new ProgressDialog error");
        }
		
	}
	
	protected abstract String runTask(String... params);
	
	protected void onResult(String result){}
	
	@Override
    protected String doInBackground(String... params) {
        String ret;
        try {
            ret = runTask(params);
        } catch (Exception e) {
            e.printStackTrace();
            ret = String.valueOf(-1);
        }
        return ret;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            if(showProgress && isActivityAlive())progressDialog.dismiss();
        } catch (Exception e) {
        	Logger.info("onPostExecute mProgressDialog.dismiss() error");
		}
        
        try {
        	// Wrapped so that an exception from the callback is printed rather than thrown on the
        	// UI thread.
        	onResult(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        try {
            if (showProgress) {
                // Only the first value is shown as the dialog message.
                if (values != null && values.length > 0) {
                    if(isActivityAlive())progressDialog.setMessage(values[0]);
                }
            }
        } catch (Exception e) {
        	Logger.info("mProgressDialog.setMessage(values[0]) error");
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        try {
            if(showProgress && isActivityAlive())progressDialog.dismiss();
        } catch (Exception e) {
        	Logger.info("onCancelled mProgressDialog.dismiss() error");
		}
        
    }
    
    private boolean isActivityAlive() {
    	boolean ret;
    	try {
			// A context that is not an Activity fails the cast and is treated as not alive.
			ret = !((Activity)context).isFinishing();
		} catch (Exception e) {
			Logger.error("mContext is not a Activity");
			ret = false;
		}
    	return ret;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            if (showProgress && isActivityAlive()) {
                progressDialog.setMessage(SdkConfig.getInstance().getLoadingMessage());
                progressDialog.show();
            }
        } catch (Exception e) {
        	Logger.info("mProgressDialog.setMessage error");
		}
    }
}
