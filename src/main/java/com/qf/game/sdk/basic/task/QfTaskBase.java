/*
 * Wraps AsyncTask so subclasses only implement performTask and, optionally, onTaskFinished.
 * onPreExecute shows an optional spinner, and doInBackground runs performTask on a worker thread,
 * turning any exception into "-1". onPostExecute dismisses the spinner before passing the result
 * to onTaskFinished on the UI thread. The spinner is created only when ui is true and the context
 * is an Activity that is not finishing; each dialog call is wrapped so a failed show, update or
 * dismiss only logs.
 */
package com.qf.game.sdk.basic.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.qf.game.sdk.basic.utils.QfLog;

public abstract class QfTaskBase extends AsyncTask<String, String, String> {

	protected ProgressDialog mProgressDialog;
	protected boolean mUi;
	protected Context mContext;

	public QfTaskBase(Context context, boolean ui) {
		mContext = context;
		mUi = ui;

		try {
			if (mUi && isActivityRuning()) {
				mProgressDialog = new ProgressDialog(context);
			    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			    // The dialog is non-cancelable, so with ui true the user cannot dismiss it until
			    // the task ends.
			    mProgressDialog.setCancelable(false);
			}
		} catch (Exception e) {
			QfLog.info("new ProgressDialog error");
		}
	}
	
	private boolean isActivityRuning() {
		try {
			// A non-Activity context such as an Application throws ClassCastException here, which
			// is treated as not running.
			Activity activity = (Activity) mContext;
			return !activity.isFinishing();
		} catch (Exception e) {
			QfLog.error("mContext is not a Activity");
		}
		return false;
	}

	@Override
	protected String doInBackground(String... params) {
		String result = null;
		
		try {
			result = performTask(params);
		} catch (Exception e) {
			e.printStackTrace();
			// onTaskFinished still gets a result string, -1 on an exception.
			result = String.valueOf(-1);
		}
		return result;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		try {
			if (mUi && isActivityRuning()) {
				mProgressDialog.dismiss();
			}
		} catch (Exception e) {
			QfLog.info("onCancelled mProgressDialog.dismiss() error");
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		try {
			if (mUi && isActivityRuning()) {
				mProgressDialog.dismiss();
			}
		} catch (Exception e) {
			QfLog.info("onPostExecute mProgressDialog.dismiss() error");
		}
		
		try {
			// Guarded separately so an exception in a subclass callback is printed rather than
			// thrown on the UI thread.
			onTaskFinished(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			if (mUi && isActivityRuning()) {
				mProgressDialog.show();
			}
		} catch (Exception e) {
			QfLog.info("mProgressDialog.setMessage error");
		}
	}
	
	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
		try {
			if (mUi && values != null && values.length > 0 && isActivityRuning()) {
				mProgressDialog.setMessage(values[0]);
			}
		} catch (Exception e) {
			QfLog.info("mProgressDialog.setMessage(values[0]) error");
		}
	}
	
	/**
	 * 执行任务
	 * @param params 传递的参数
	 * @return 返回值
	 * @throws Exception 所有异常都会捕获
	 */
	protected abstract String performTask(String... params);
	
	/**
	 * 任务执行后调用，此方法出错不会影响SDK运行。
	 * @param result performTask返回值
	 */
	protected void onTaskFinished(String result) {
		;
	}
}
