/*
 * Handles, on the UI thread, the send result that StringRequestThread posts under code 3001 for
 * FriSendActivity.
 */
package com.bradedex.ddstudy.friends;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class FriSendHandler extends Handler {
	final FriSendActivity activity;

	FriSendHandler(FriSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 3001:
			String result = (String) msg.obj;
			// Either way the progress bar is hidden. Only "true" clears the input, shows the
			// success toast and closes the screen; the "" left by a failed request shows the retry
			// toast.
			if (result.equals("true")) {
				activity.progressBar.setVisibility(View.INVISIBLE);
				activity.contentInput.setText("");
				Toast.makeText(activity.getApplicationContext(),
						"消息发送成功", Toast.LENGTH_SHORT)
						.show();
				activity.finish();
			} else {
				activity.progressBar.setVisibility(View.INVISIBLE);
				Toast.makeText(activity.getApplicationContext(),
						"消息发送失败，请重试", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		}
	}
}
