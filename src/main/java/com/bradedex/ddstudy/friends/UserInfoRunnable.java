/*
 * Runs off the UI thread. It requests the profile of the id selected in FriendListActivity, parses
 * it with UserInfoParser, and posts the result to that activity's handler under code 4001.
 */
package com.bradedex.ddstudy.friends;

import android.os.Message;
import android.util.Log;

import com.bradedex.ddstudy.parser.UserInfoParser;
import com.bradedex.ddstudy.util.HttpUtil;

final class UserInfoRunnable implements Runnable {
	final FriendListItemClickListener listener;

	UserInfoRunnable(FriendListItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		Message msg = Message.obtain();
		msg.what = 4001;
		try {
			String url = "http://203.0.113.10/" + "userinfo/interface.asp?stuid="
					+ listener.activity.selectedId;
			String response = HttpUtil.fetchString(url);
			Log.e("!!!!!!!!", url+"\n"+response);
			UserInfoParser parser = new UserInfoParser();
			parser.parse(response);
			msg.obj = parser.getResult();
			// Posted only on success; if the fetch or parse throws, no message is sent and nothing
			// on screen changes.
			listener.activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
