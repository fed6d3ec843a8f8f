/*
 * Background thread that fetches a URL and parses the response with StateListParser. Once the
 * attempt ends it posts one Message to the given handler, with the caller's what code and the
 * list. The handler decides what to do with the list.
 */
package com.bradedex.ddstudy.friends;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bradedex.ddstudy.parser.StateListParser;
import com.bradedex.ddstudy.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public final class ListFetchThread extends Thread {
	private Handler handler;
	private String url;
	private int what;

	/**
	 * Starts as an empty list, so an exception during fetching or parsing still delivers an empty
	 * list, never null.
	 */
	private List result = new ArrayList();

	public ListFetchThread(Handler handler, String url, int what) {
		this.handler = handler;
		this.url = url;
		this.what = what;
	}

	@Override
	public final void run() {
		super.run();
		try {
			String response = HttpUtil.fetchString(url);
			Log.e("url!!!!!!!!!", url);
			StateListParser parser = new StateListParser();
			parser.parse(response);
			result = parser.getStates();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 在结果数组构建完毕后，创建Message向UI线程提交
		Message msg = Message.obtain();
		// msg.what设定为调用方指定的值，与UI线程的case对应，以便UI线程选择正确的处理方法
		msg.what = what;
		// msg.obj设定为结果数组
		msg.obj = result;
		// 提交Message至UI线程
		handler.sendMessage(msg);
	}
}
