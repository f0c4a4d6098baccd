/*
 * Receives a call's outcome as a status code, a message and data.
 */
package com.qf.game.sdk.base;

public interface GenericCallback {
	public void onFinished(int status, String message, String data);
}
