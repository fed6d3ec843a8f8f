/*
 * Sends the typed text for FriOwnStateActivity. It shows the progress bar and builds a query
 * string from the session user name, qname, wid and the text. It then starts a
 * StringRequestThread, which posts the server's reply to the activity's handler.
 */
package com.bradedex.ddstudy.friends;

import android.view.View;

import com.bradedex.ddstudy.util.UserSession;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class FriOwnStateSendListener implements View.OnClickListener {
		final FriOwnStateActivity activity;

		FriOwnStateSendListener(FriOwnStateActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			// 提取对话内容并组装链接
			activity.content = activity.contentInput.getText().toString();
			// Empty input sends nothing and leaves the progress bar hidden.
			if (activity.content != null && !activity.content.equals("")) {
				//progressBar可见
				activity.progressBar.setVisibility(View.VISIBLE);
				// 提取用户名
				String username = UserSession.getInstance(
						activity.getApplicationContext()).getUserName();
				String url = "http://203.0.113.10/system/" + "GetfriendSend.asp?" + "aname="
						+ encodeParam(username) + "&flag=1" + "&qname=" + encodeParam(activity.qname) + "&wid="
						+ encodeParam(activity.wid) + "&content=" + encodeParam(activity.content);
				// 开启一个子线程发送消息
				StringRequestThread sender = new StringRequestThread(
						activity.handler, url);
				sender.start();
			}
		}

		/**
		 * Percent-encodes one query value as UTF-8. String.valueOf turns null into "null", and a
		 * space becomes "+", so "hi there" is sent as "hi+there". UTF-8 is always supported, so
		 * the catch is not expected to run.
		 */
		private static String encodeParam(String value) {
			try {
				return URLEncoder.encode(String.valueOf(value), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}

	};
