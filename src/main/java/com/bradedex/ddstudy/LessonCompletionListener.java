package com.bradedex.ddstudy;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

final class LessonCompletionListener implements OnCompletionListener {

	final VideoPlayActivity activity;

	LessonCompletionListener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer player) {
		// Both files are deleted only when tempFile exists. The related list loads either way.
		if (activity.tempFile.exists()) {
			activity.tempFile.delete();
			activity.videoFile.delete();
		}
		VideoPlayActivity.loadRelatedVideos(activity);
	}

}
