/*
 * Decrypts activity.videoFile into activity.tempFile on an AsyncTask worker thread. Back on the
 * main thread it then either points videoView at tempFile and seeks to the saved position, or
 * shows a network-error toast.
 */
package com.bradedex.ddstudy;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

final class DecryptVideoTask extends AsyncTask {

	final VideoPlayActivity activity;

	DecryptVideoTask(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Returns 0 on success and 1 when decryptFile throws IOException. onPostExecute branches on
	 * this code.
	 */
	private Integer decryptVideo() {
		Integer integer;
		Log.i("VideoPlayActivity", activity.tempFile.getPath());
		try {
			if (!activity.tempFile.exists()) {
				// A failed createNewFile is only logged, and decryptFile is still attempted.
				try {
					activity.tempFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			VideoPlayActivity.decryptFile(activity.videoFile, activity.tempFile, activity.encByte, activity.encKey);
			integer = 0;
		} catch (IOException e) {
			e.printStackTrace();
			integer = 1;
		}
		return integer;
	}
	
	@Override
	protected final Object doInBackground(Object[] objArray) {
		return decryptVideo();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		Integer i = (Integer) obj;
		super.onPostExecute(i);
		if (i.intValue() == 0) {
			activity.videoView.setVideoPath(activity.tempFile.getPath());
			// Resumes at playPosition, the last position stored by PlaybackTicker.
			activity.videoView.seekTo(activity.playPosition);
		} else {
			Toast.makeText(activity, "网络异常...", Toast.LENGTH_SHORT).show();
		}
		Log.i("VideoPlayActivity", activity.tempFile.getPath());
	}
	
}
