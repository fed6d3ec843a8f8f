/*
 * Back-button listener that finishes the FriendsActivity it was built with.
 */
package com.bradedex.ddstudy.friends;

import android.view.View;

final class FriendsFinishListener implements View.OnClickListener {

	final FriendsActivity activity;

	FriendsFinishListener(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	};

}
