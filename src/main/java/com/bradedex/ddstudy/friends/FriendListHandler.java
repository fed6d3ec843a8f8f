/*
 * Receives the parsed profile that UserInfoRunnable posts under code 4001 and, on the UI thread,
 * opens FriendDetailInfoActivity with it.
 */
package com.bradedex.ddstudy.friends;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.Serializable;

/**
 * 好友列表的响应类
 */
final class FriendListHandler extends Handler {

	/**
	 * 监听到的事件作用的对象
	 */
	final FriendListActivity activity;

	FriendListHandler(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 4001:
			Intent intent = new Intent();
			intent.setClass(activity, FriendDetailInfoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("stuinfo", (Serializable) msg.obj);
			// The id is read when the message is handled and is sent under "username", the key
			// FriendDetailInfoActivity uses for the student id box.
			bundle.putString("username", activity.selectedId);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			break;
		}
	}
}
