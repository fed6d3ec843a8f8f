/*
 * Closes the player screen when a button on its dialog is pressed, whichever dialog or button sent
 * the click.
 */
package com.bradedex.ddstudy.player;

import android.content.DialogInterface;

final class FinishDialogClickListener implements DialogInterface.OnClickListener {

	final VideoPlayerHandler handler;

	FinishDialogClickListener(VideoPlayerHandler myHandler) {
		this.handler = myHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.handler.activity.finish();
	}

}
