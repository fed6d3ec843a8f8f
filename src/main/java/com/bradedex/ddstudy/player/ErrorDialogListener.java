/*
 * Handles the error dialog's button by stopping the video view and finishing the player activity,
 * which it reaches through the error listener.
 */
package com.bradedex.ddstudy.player;

import android.content.DialogInterface;

final class ErrorDialogListener implements DialogInterface.OnClickListener {
	final PlaybackErrorListener errorListener;

	ErrorDialogListener(PlaybackErrorListener listener) {
		this.errorListener = listener;
	}

	public final void onClick(DialogInterface dialog, int which) {
        errorListener.activity.videoView.stopPlayback();
		errorListener.activity.finish();
	}
}
