package com.bradedex.ddstudy;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

final class PlaybackCompletionListener2 implements OnCompletionListener {

	final VideoPlayActivity activity;

	PlaybackCompletionListener2(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer player) {
		// Both files are deleted only when tempFile exists. The related list loads either way.
		if (activity.tempFile.exists()) {
			activity.tempFile.delete();
			activity.videoFile.delete();
		}
		VideoPlayActivity.startBackgroundThread(activity);
	}

}
