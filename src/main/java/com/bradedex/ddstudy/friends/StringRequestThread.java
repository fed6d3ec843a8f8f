/*
 * Background thread that fetches a URL as a string and posts it to the given handler under the
 * fixed code 3001, which both send handlers expect.
 */
package com.bradedex.ddstudy.friends;

import android.os.Handler;
import android.os.Message;

import com.bradedex.ddstudy.util.HttpUtil;

public final class StringRequestThread extends Thread {
	private Handler handler;
	private String url;

	public StringRequestThread(Handler handler, String url) {
		this.url = url;
		this.handler = handler;
	}

	@Override
	public final void run() {
		super.run();
		// Stays "" if the request throws; the handlers treat that as a failed send because it is
		// not "true".
		String result = "";
		try {
			result = HttpUtil.fetchString(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 在请求完成后，创建Message向UI线程提交
		Message msg = Message.obtain();
		// msg.what与UI线程的case对应，以便UI线程选择正确的处理方法
		msg.what = 3001;
		// msg.obj设定为服务器返回的字符串
		msg.obj = result;
		// 提交Message至UI线程
		handler.sendMessage(msg);
	}
}
