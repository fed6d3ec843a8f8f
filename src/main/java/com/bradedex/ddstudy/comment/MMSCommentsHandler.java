/*
 * Receives the download thread's result on the activity's thread: what -1 shows a network-error
 * toast, and what 1 carries the comment list to display.
 */
package com.bradedex.ddstudy.comment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

final class MMSCommentsHandler extends Handler {
	final MMSCommentsActivity activity;

	MMSCommentsHandler(final MMSCommentsActivity target) {
		activity = target;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// Runs for every message, unknown codes included, so progress stops either way.
		MMSCommentsActivity.hideProgress(activity);
		switch (msg.what) {
		case -1: {
			Toast.makeText(activity, "网络错误，请稍后尝试", Toast.LENGTH_LONG).show();
			break;
		}
		case 1: {
			activity.items = (List) msg.obj;
			MMSCommentsActivity.showComments(activity);
			break;
		}
		default:
			break;
		}
	}
}
