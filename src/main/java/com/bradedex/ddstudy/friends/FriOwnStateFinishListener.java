/*
 * Back-button listener that finishes the FriOwnStateActivity it was built with.
 */
package com.bradedex.ddstudy.friends;

import android.view.View;

final class FriOwnStateFinishListener implements View.OnClickListener {

	final FriOwnStateActivity activity;

	FriOwnStateFinishListener(FriOwnStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	};
	
}
