package com.mirenia.pvzlegend;

import com.bw.gamecomb.stub.Callback;
import com.bw.gamecomb.stub.GameCombSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the host's part. AppHarness starts both stand-in servers on 127.0.0.1, points the
 * SDKs at them and launches pvzsequel under Robolectric; this prints what the program reported.
 * Run it with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample extends AppHarness {

	@Test
	public void start() throws Exception {
		final String[] activation = new String[1];
		// Activation is started directly so its status and message can be captured.
		GameCombSDK.getInstance().startActivation(activity, new Callback() {
			@Override
			public void onFinished(int status, String message, String data) {
				activation[0] = status + " (" + message + ")";
			}
		});
		// Waits for the activation answer and for the QF splash to exist and be dismissed; qfldd
		// is only set once the splash has been shown.
		await(() -> activation[0] != null && pvzsequel.qfldd != null && !pvzsequel.qfldd.isShowing());

		System.out.println();
		System.out.println("== pvzsequel started ==");
		System.out.println("GameComb SDK init: channel " + GameCombSDK.getInstance().getChannelId() + ", game " + GameCombSDK.getInstance().getGameId());
		// startApp clears isQfSdkInit, so true here means initialisation happened during this
		// launch.
		System.out.println("QF SDK init: " + (getStatic(pvzsequel.class, "isQfSdkInit").equals(true) ? "0 (ok)" : "failed"));
		System.out.println("activation answer: " + activation[0]);
		System.out.println("splash logos: shown from SdkConfig and dismissed");
		System.out.println("channel id (pvzsequel.getChannelId): " + pvzsequel.getChannelId());
	}
}
