/*
 * Builds its layout in code, one VideoView filling a FrameLayout, and starts playback at once in
 * onCreate. Both exits call a static pvzsequel method and then finish the activity.
 */
package com.mirenia.pvzlegend;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.VideoView;

/**
 * Plays the intro clip (res/raw/intro) full screen; when it ends the game is told with
 * videoFinishedCallback(), a touch skips it with videoSkip(). Either way the activity finishes.
 */
public class VedioActivity extends Activity {

	static final String VIDEO_NAME = "intro";

	VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout layout = new FrameLayout(this);
		videoView = new VideoView(this);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		layout.addView(videoView, lp);
		setContentView(layout);

		// An android.resource URI names a raw resource by type and entry name, so the clip is
		// whichever file in res/raw has the resource name intro.
		videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/raw/" + VIDEO_NAME));
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				pvzsequel.videoFinishedCallback();
				finish();
			}
		});
		videoView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN acts, and once finish has run isFinishing turns true, so taps
				// after the first skip do nothing. Returning true consumes every touch.
				if (event.getAction() == MotionEvent.ACTION_DOWN && !isFinishing()) {
					videoView.stopPlayback();
					pvzsequel.videoSkip();
					finish();
				}
				return true;
			}
		});
		videoView.start();
	}
}
