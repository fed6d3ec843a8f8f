/*
 * Sends the current comment as SMS to the fixed service number when clicked, then shows a toast
 * and the progress bar. The sent and delivered PendingIntents broadcast the activity's
 * sentSmsAction and deliveredSmsAction.
 */
package com.bradedex.ddstudy;

import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;

final class SendCommentClickListener implements View.OnClickListener
{
	final SMSCommentActivity activity;

	SendCommentClickListener(final SMSCommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v)
	{
		// Example: code 7 with texts A, B and C gives "7;A;B;C;", which is kept in
		// activity.comment.
		activity.comment = new StringBuilder(String.valueOf(activity.code)).append(";").append(activity.rewardText).append(";").append(activity.styleText).append(";").append(activity.noText).append(";").toString();
		final SmsManager sms = SmsManager.getDefault();
		// divideMessage splits text that is too long for one SMS into parts; each part is sent
		// with the same two PendingIntents.
		final List<String> texts = sms.divideMessage(activity.comment);
		final Intent sentIntent = new Intent(activity.sentSmsAction);
		final PendingIntent sentPI = PendingIntent.getBroadcast(activity, 0, sentIntent, 0);
		final Intent deliveryIntent = new Intent(activity.deliveredSmsAction);
		final PendingIntent deliverPI = PendingIntent.getBroadcast(activity, 0, deliveryIntent, 0);
		final Iterator<String> iterator = texts.iterator();
		while (iterator.hasNext())
		{
			final String text = iterator.next();
			sms.sendTextMessage("106900000000000", null, text, sentPI, deliverPI);
		}
		Toast.makeText(activity, "评论发送中,请稍后", Toast.LENGTH_LONG).show();
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
