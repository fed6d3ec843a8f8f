/*
 * On click, builds the comment from the activity's code and chosen texts, stores it in
 * activity.comment and sends it as a plain-text message through the activity's WeChat API object.
 */
package com.bradedex.ddstudy;

import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

final class WxShareClickListener implements View.OnClickListener
{
	final WxCommentActivity activity;

	WxShareClickListener(final WxCommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v)
	{
		// Every field is followed by a semicolon: code 12 with "good", "like" and "ok" gives
		// "12;good;like;ok;". A field that was never set is written as "null".
		activity.comment = new StringBuilder(String.valueOf(activity.code)).append(";").append(activity.rewardText).append(";").append(activity.styleText).append(";").append(activity.extraText).append(";").toString();
		final WXMediaMessage message = new WXMediaMessage(new WXTextObject(activity.comment));
		message.description = activity.comment;
		final SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = WxCommentActivity.appendTimestamp("text");
		req.message = message;
		activity.api.sendReq(req);
	}
}
