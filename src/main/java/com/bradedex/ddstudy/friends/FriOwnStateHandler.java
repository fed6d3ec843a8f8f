/*
 * Runs on the UI thread and handles the two results that background threads post for
 * FriOwnStateActivity. Code 3003 carries the reply list from ListFetchThread, and code 3001
 * carries the send result string from StringRequestThread.
 */
package com.bradedex.ddstudy.friends;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.io.Serializable;

final class FriOwnStateHandler extends Handler {
	final FriOwnStateActivity activity;

	FriOwnStateHandler(FriOwnStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// By the time this runs, qname and wid already hold the tapped contact, because the click
		// callback finished before this message was dispatched.
		case 3003:
			Intent intent = new Intent();
			intent.setClass(activity, FriSendActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("msgInfo", (Serializable) msg.obj);
			intent.putExtras(bundle);
			intent.putExtra("qname", activity.qname);
			intent.putExtra("wid", activity.wid);
			activity.startActivity(intent);
			break;
		case 3001:
			String result = (String) msg.obj;
			// Only the exact reply "true" counts as success. The empty string that a failed
			// request produces goes to the retry toast.
			if (result.equals("true")) {
				activity.progressBar.setVisibility(View.INVISIBLE);
				activity.contentInput.setText("");
				Toast.makeText(activity.getApplicationContext(),
						"消息发送成功", Toast.LENGTH_SHORT)
						.show();
				activity.finish();
			} else {
				Toast.makeText(activity.getApplicationContext(),
						"消息发送失败，请重试", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		}
	}
}
