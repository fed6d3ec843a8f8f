/*
 * Records the tapped friend id on FriendListActivity and starts a thread running UserInfoRunnable,
 * which reads that id back through this listener.
 */
package com.bradedex.ddstudy.friends;

import android.view.View;
import android.widget.AdapterView;

final class FriendListItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * 监听到的事件作用的对象
	 */
	final FriendListActivity activity;

	FriendListItemClickListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This must be set before the thread starts, because UserInfoRunnable builds its request
        // from it.
        activity.selectedId = (String) activity.friends.get(position);
        //开启子线程请求个人信息
        new Thread(new UserInfoRunnable(this)).start();
	}
}
