/*
 * Completion listener that stops the MusicServer service as soon as its MediaPlayer finishes
 * playing a track.
 */
package com.bradedex.ddstudy;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final MusicServer server;

	PlaybackCompletionListener(MusicServer server) {
		this.server = server;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
        server.stopSelf();
    }
}
