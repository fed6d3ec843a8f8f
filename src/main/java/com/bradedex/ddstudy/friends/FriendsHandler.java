/*
 * Turns the reply list that ListFetchThread posts for FriendsActivity into a launch of
 * FriSendActivity, on the UI thread.
 */
package com.bradedex.ddstudy.friends;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.Serializable;

final class FriendsHandler extends Handler {
	final FriendsActivity activity;

	FriendsHandler(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 3001 is the code FriendsItemClickListener gives its fetch. A failed fetch arrives as an
		// empty list, so FriSendActivity opens with no rows.
		case 3001:
			Intent intent = new Intent();
			intent.setClass(activity, FriSendActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("msgInfo", (Serializable) msg.obj);
			intent.putExtras(bundle);
			intent.putExtra("qname", activity.qname);
			intent.putExtra("wid", activity.wid);
			activity.startActivity(intent);
			break;
		}
	}
}
