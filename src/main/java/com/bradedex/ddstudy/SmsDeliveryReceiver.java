/*
 * Handles the SMS delivery broadcast for SMSCommentActivity by logging and showing a receipt
 * toast; it never inspects the result code, so every broadcast it receives is reported as success.
 */
package com.bradedex.ddstudy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class SmsDeliveryReceiver extends BroadcastReceiver
{
	final SMSCommentActivity activity;

	SmsDeliveryReceiver(final SMSCommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent)
	{
		SMSCommentActivity.logSendMessage("receive success!");
		Toast.makeText(activity.getApplicationContext(), "对方接收成功", Toast.LENGTH_LONG).show();
	}
}
