/*
 * Loads plain-text comments (msgType=0, page 0) for a comment id on a background thread,
 * optionally after a delay. It parses the reply with CommentXmlHandler and posts what=1 with the
 * list of strings, or what=-1 if anything in the fetch or parse throws.
 */
package com.bradedex.ddstudy.comment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bradedex.ddstudy.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public final class SmsCommentThread extends Thread {
	private Context context;
	private Handler handler;
	private String commentId;
	private int page;
	private int totalPage;
	private List comments;
	private boolean delayed;

	public SmsCommentThread(Context c, Handler h, String id) {
		this(c, h, id, false);
	}

	public SmsCommentThread(Context c, Handler h, String id, boolean delay) {
		context = c;
		handler = h;
		commentId = id;
		page = 0;
		delayed = delay;
		// Starts as an empty list and is replaced by the parser's list once a fetch succeeds.
		comments = new ArrayList();
	}

	public final void run() {
		super.run();
		try {
			// Waits 2000 ms before the request only when the four-argument constructor was given
			// true; the three-argument constructor passes false.
			if (delayed)
				sleep(2000L);
			String strURL = "http://www.service-host.example/usercomments.asp?onecode="
					+ commentId + "&page=" + 0 + "&msgType=" + 0;
			Log.e("DownloadThread", "getSMSURL:" + strURL);
			String msgXml = HttpUtil.fetchString(strURL);

			CommentXmlHandler parser = new CommentXmlHandler();
			parser.parse(msgXml);
			this.comments = parser.getComments();
			this.totalPage = parser.getTotal();
			for (int i = 0; i < comments.size(); i++) {
				Log.e("DownloadThread", "comment " + i + ":"
						+ comments.get(i));
			}
			Log.e("DownloadThread", "totalPage:" + this.totalPage);
		} catch (Exception e) {
			Log.e("DownloadThread", "error", e);

			// Sends the failure message and returns, so the success message is skipped.
			Message msg = Message.obtain();
			msg.what = -1;
			handler.sendMessage(msg);
			return;
		}
		Message msg = Message.obtain();
		msg.obj = comments;
		msg.what = 1;
		handler.sendMessage(msg);
	}
}
