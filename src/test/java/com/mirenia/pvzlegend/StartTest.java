/*
 * Checks the state the activity reaches by the end of AppHarness's launch. Both SDKs are
 * initialised with channel 3, crash reporting and analytics are registered, and activation and the
 * splash are started from the init callback. The start and resume lifecycle events are forwarded
 * to GameComb and to analytics. Only log lines and static fields are read; nothing is driven.
 */
package com.mirenia.pvzlegend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bw.gamecomb.stub.GameCombSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppHarness {

	@Test
	public void startInitialisesBothSdksAndForwardsTheLifecycle() throws Exception {
		// The GameComb channel id is held as a string.
		assertEquals("3", GameCombSDK.getInstance().getChannelId());
		assertTrue((Boolean) getStatic(pvzsequel.class, "isQfSdkInit"));
		// QF's device info logs no identifiers while its log is off
		assertFalse(logged("QFSDK", "IMEI: "));
		assertTrue(logged("TalkingDataGA", "init appId=YOUR_TALKINGDATA_APP_ID channelId=3"));
		assertTrue(logged("HockeyApp", "CrashManager.register"));
		assertTrue(logged("HockeyApp", "NativeCrashManager.handleDumpFiles"));
		// init's callback posted 8 (activation) and 7 (splash logos)
		assertTrue(logged("GCSDK", "[startActivation]"));
		assertNotNull(pvzsequel.qfldd);
		assertTrue(logged("GCSDK", "[onStart]"));
		assertTrue(logged("GCSDK", "[onResume]"));
		assertTrue(logged("TalkingDataGA", "onResume pvzsequel"));
	}
}
