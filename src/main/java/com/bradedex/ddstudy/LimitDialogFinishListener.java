/*
 * Dialog button handler that closes the hosting activity. The button index is ignored, so every
 * button has the same effect.
 */
package com.bradedex.ddstudy;

import android.content.DialogInterface;

final class LimitDialogFinishListener implements android.content.DialogInterface.OnClickListener {

	final VideoPlayActivity	activity;
	LimitDialogFinishListener(VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		activity.finish();
	}

}
