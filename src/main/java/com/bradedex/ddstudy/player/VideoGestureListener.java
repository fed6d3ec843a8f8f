/*
 * Maps touch gestures on the video to player actions. A double tap shows or hides the controller,
 * and arms the auto-hide timer when it appears. A long press toggles between play and pause. A
 * confirmed single tap is consumed and does nothing.
 */
package com.bradedex.ddstudy.player;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bradedex.ddstudy.R;

final class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {

	final VideoPlayerActivity activity;

	VideoGestureListener(VideoPlayerActivity videoPlayerActivity) {

		this.activity = videoPlayerActivity;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		if (!this.activity.controllerShowing) {
			this.activity.showController();
			this.activity.startHideTimer();
		} else {
			this.activity.cancelHideTimer();
			this.activity.hideController();
		}
		return true;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
		// The paused flag is flipped after either branch, so it must match the real playback
		// state. Pausing leaves the controller showing with no hide timer running.
		if (this.activity.paused) {
			this.activity.videoView.start();
			this.activity.playPauseButton.setImageResource(R.drawable.pause);
			this.activity.cancelHideTimer();
			this.activity.startHideTimer();
		} else {
			this.activity.videoView.pause();
			this.activity.playPauseButton.setImageResource(R.drawable.play);
			this.activity.cancelHideTimer();
			this.activity.showController();
		}
		this.activity.paused = !this.activity.paused;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		return true;
	}
}
