/*
 * An asset file name paired with a whole number of seconds.
 */
package com.bw.gamecomb.stub;

public class Logo {
	public String assetsName;
	public int visibleSeconds;
}
