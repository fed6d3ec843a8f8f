/*
 * PlaybackErrorListener creates this task. doInBackground returns a 0 or 1 status, which
 * onPostExecute turns into either reloading videoView from tempFile or a network-error toast. All
 * activity state is reached through listener.activity.
 */
package com.bradedex.ddstudy;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

/**
 * After a playback error, decrypts videoFile into tempFile again off the main thread and resumes
 * from playPosition.
 */
final class RetryPlaybackTask extends AsyncTask {

	final PlaybackErrorListener listener;

	RetryPlaybackTask(PlaybackErrorListener listener) {
		this.listener = listener;
	}
	
	private Integer retryPlayback() {
		Integer integer;
		try {
			// Cancelling happens only when both references are set; if only one is set, it is left
			// untouched.
			if (listener.activity.timer != null
					&& listener.activity.timerTask != null) {
				listener.activity.timer.cancel();
				listener.activity.timerTask.cancel();
				VideoPlayActivity.clearTimer(listener.activity);
				VideoPlayActivity.clearTimerTask(listener.activity);
			}
			// Uses the encByte and encKey left by the 136 branch, so a retry decrypts with the
			// same key values as the first attempt.
			VideoPlayActivity.decryptFile(listener.activity.videoFile, listener.activity.tempFile,
					listener.activity.encByte, listener.activity.encKey);
			integer = 0;
		} catch (IOException e) {
			e.printStackTrace();
			integer = 1;
		}
		return integer;
	}
	
	@Override
	protected final Object doInBackground(Object[] objArray) {
		return retryPlayback();
	}
	
	@Override
	protected final void onPostExecute(Object obj) {
		Integer i = (Integer) obj;
		super.onPostExecute(i);
		if (i.intValue() == 0) {
			Log.e("file2的路径---------", listener.activity.tempFile.getPath());
			listener.activity.videoView.setVideoPath(listener.activity.tempFile.getPath());
			listener.activity.videoView.seekTo(listener.activity.playPosition);
		} else {
			Toast.makeText(listener.activity, "网络异常...", Toast.LENGTH_SHORT).show();
		}
	}
	
}
