/*
 * On a MediaPlayer error, starts RetryPlaybackTask to decrypt again and resume. Returning true
 * marks the error as handled, so VideoView does not run its own error handling or call the
 * completion listener.
 */
package com.bradedex.ddstudy;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

final class PlaybackErrorListener implements OnErrorListener {

	final VideoPlayActivity activity;

	PlaybackErrorListener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onError(MediaPlayer player, int err_what, int extra) {
		new RetryPlaybackTask(this).execute(new Void[0]);
		return true;
	}

}
