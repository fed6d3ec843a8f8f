/*
 * Click listener that finishes the EventActivity passed to its constructor when the back image is
 * tapped.
 */
package com.bradedex.ddstudy.friends;

import android.view.View;

/**
 * 广告活动界面返回
 */
final class EventActivityFinishListener implements View.OnClickListener {

	/**
	 * 监听到的事件作用的对象
	 */
	final EventActivity activity;

	EventActivityFinishListener(EventActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	};

}
