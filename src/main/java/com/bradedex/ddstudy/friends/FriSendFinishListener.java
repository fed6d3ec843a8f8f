/*
 * Back-button listener that finishes the FriSendActivity it was built with.
 */
package com.bradedex.ddstudy.friends;

import android.view.View;

final class FriSendFinishListener implements View.OnClickListener {

	final FriSendActivity activity;

	FriSendFinishListener(FriSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	};

}
