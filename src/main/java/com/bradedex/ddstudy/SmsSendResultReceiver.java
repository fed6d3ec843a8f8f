/*
 * Handles the send-status broadcast for SMSCommentActivity's comment SMS.
 */
package com.bradedex.ddstudy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class SmsSendResultReceiver extends BroadcastReceiver
{
	final SMSCommentActivity activity;

	SmsSendResultReceiver(final SMSCommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent)
	{
		switch (getResultCode())
		{
			// On success, the comment is saved through saveSentSms as a message sent to the
			// service number, a toast is shown and the activity finishes.
			case Activity.RESULT_OK:
			{
				SMSCommentActivity.saveSentSms(activity, "106900000000000", activity.comment);
				SMSCommentActivity.logSendMessage("send sucess!!!!");
				Toast.makeText(context, "短信发送成功", Toast.LENGTH_SHORT).show();
				activity.finish();
				break;
			}
			// Any other result code only shows a toast and logs, leaving the activity open.
			default:
			{
				Toast.makeText(activity.getApplicationContext(), "短信发送失败", Toast.LENGTH_LONG).show();
				SMSCommentActivity.logSendMessage("send fail");
			}
		}
	}
}
