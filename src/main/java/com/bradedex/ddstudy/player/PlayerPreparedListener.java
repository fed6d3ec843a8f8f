/*
 * Runs when the media player has prepared the video. It swaps the loading spinner for the bottom
 * controls and shows the video. It resumes from a saved offset if there is one, and sizes the seek
 * bar and the duration label to the clip. It then starts playback, shows the pause icon, arms the
 * auto-hide timer and posts message 0 to uiHandler.
 */
package com.bradedex.ddstudy.player;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.bradedex.ddstudy.R;

final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

	final VideoPlayerActivity activity;

	PlayerPreparedListener(VideoPlayerActivity videoPlayerActivity) {
		this.activity = videoPlayerActivity;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		this.activity.hideProgressBar();
		this.activity.showBottomLayout();
		this.activity.updateBottomTheme();
		this.activity.changeBottomBar();
		this.activity.videoView.setVisibility(View.VISIBLE);
		if (this.activity.hasRelated) {
			this.activity.videoContainer.setVisibility(View.GONE);
		}
		this.activity.videoDuration = this.activity.videoView.getDuration();
		int rawDuration = this.activity.videoView.getDuration();
		Log.e("onCompletion", rawDuration + "");
		VideoPlayerActivity.logDebug("firsttime:" + this.activity.firstTime);
		// A firstTime of 0 plays from the start; any other value goes to seekTo as a millisecond
		// offset.
		if (this.activity.firstTime != 0) {
			this.activity.videoView.seekTo(this.activity.firstTime);
		}

		// The seek bar max is in milliseconds, so each tick can set progress straight from
		// getCurrentPosition.
		this.activity.seekBar.setMax(rawDuration);
		this.activity.durationSeconds = (rawDuration / 1000);

		// Example: a 3,725,400 ms clip gives 3725 s, which splits into 62 min and 5 s, then 1 h
		// and 2 min, shown as 01:02:05.
		int sec = this.activity.durationSeconds;
		int min = sec / 60;
		int hour = min / 60;
		sec = sec % 60;
		min = min % 60;
		this.activity.durationText.setText(String.format("%02d:%02d:%02d",
				hour, min, sec));

		this.activity.videoView.start();
		this.activity.playPauseButton.setImageResource(R.drawable.pause);
		this.activity.startHideTimer();
		this.activity.uiHandler.sendEmptyMessage(0);

	}
}
