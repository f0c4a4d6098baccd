/*
 * Receives an SDK call's outcome as a status code, a message and data.
 */
package com.bw.gamecomb.stub;

public interface Callback {
	public void onFinished(int status, String message, String data);
}
