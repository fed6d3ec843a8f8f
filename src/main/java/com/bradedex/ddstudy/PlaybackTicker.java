package com.bradedex.ddstudy;

import android.os.Message;
import android.util.Log;
import android.view.View;

/**
 * Runs every second; checks whether the current playback position has exceeded
 * the free time and, if so, pauses playback and shows the pay view.
 */
final class PlaybackTicker implements Runnable {

	final VideoPlayActivity activity;

	PlaybackTicker(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Stores the position in ms before rescheduling; DecryptVideoTask and RetryPlaybackTask
		// seek back to this value.
		activity.playPosition = activity.videoView.getCurrentPosition();
		// Reschedules itself first, so the removeCallbacks calls in the 18 and 19 handlers cancel
		// this pending run.
		activity.handler.postDelayed(this, 1000);
		if (activity.videoInfo.getPriceFlag() != 0) {
			// Any timeFlag other than 1 or 3 stops the ticker without pausing playback.
			if (activity.timeFlag != 1 && activity.timeFlag != 3) {
				Message msg = new Message();
				msg.what = 19;
				activity.handler.sendMessage(msg);
				activity.payPhase1View.setVisibility(View.GONE);
				activity.handler.removeCallbacks(activity.playbackTicker);
			} else {
				// trialSeconds is compared in ms: 30 gives a 30000 ms limit.
				if (activity.playPosition > activity.trialSeconds * 1000) {
					Log.e("vike_是否收费", "---------------" + activity.playPosition);
					Message msg = new Message();
					msg.what = 18;
					activity.handler.sendMessage(msg);
					activity.videoView.pause();
				}
			}
		}
	}
}
