/*
 * Back-button listener that finishes the FriendListActivity it was built with.
 */
package com.bradedex.ddstudy.friends;

import android.view.View;

final class FriendListFinishListener implements View.OnClickListener {

	/**
	 * 监听到的事件作用的对象
	 */
	final FriendListActivity activity;

	FriendListFinishListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	};

}
