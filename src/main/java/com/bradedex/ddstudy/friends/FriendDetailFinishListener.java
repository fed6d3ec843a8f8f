/*
 * Back-button listener that finishes the FriendDetailInfoActivity it was built with.
 */
package com.bradedex.ddstudy.friends;

import android.view.View;

final class FriendDetailFinishListener implements View.OnClickListener {

	final FriendDetailInfoActivity activity;

	FriendDetailFinishListener(FriendDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	};

}
