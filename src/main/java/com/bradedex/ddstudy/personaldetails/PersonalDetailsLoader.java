/*
 * Background thread that fetches the current session's details over HTTP, parses them with
 * PersonalDetailsParser and posts one message to the given handler. On success the message is
 * MSG_SUCCESS with the bean in obj. It is MSG_FAILURE when no dataList was parsed or when the
 * fetch throws.
 */
package com.bradedex.ddstudy.personaldetails;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bradedex.ddstudy.util.HttpUtil;

/**
 * 个人资料加载线程
 */
public final class PersonalDetailsLoader extends Thread{
	public static int MSG_SUCCESS = 1; //加载成功消息
	public static int MSG_FAILURE = 2; //加载失败消息
	private PersonalDetailsBean details; //个人详情实体
	private Handler handler;
	private Context context;
	private String sessionId;
	
	//构造器
	public PersonalDetailsLoader(Context context, Handler handler,String sessionId) {
		this.context = context;
		this.handler = handler;
		this.sessionId = sessionId;
	}
	@Override
	public final void run() {
		super.run();
		// Obtained before the try so that the catch can send the same message as a failure.
		Message msg = Message.obtain();
		try {
			String str = HttpUtil.fetchString("http://www.server.example:8080/payByUsertianjin/Client_requestGate.action?gn=11&action=2&sid="+sessionId);
			PersonalDetailsParser parser = new PersonalDetailsParser();
			parser.parse(str);
			details = parser.getDetails();
			// Null means no dataList element was closed, which includes a parse error that parse()
			// logged and swallowed.
			if (details != null) {
				Log.e("----------------------------",""+parser.getDetails());
				msg.obj = details;
				msg.what = MSG_SUCCESS;
				handler.sendMessage(msg);
			} else {
				msg.what = MSG_FAILURE;
				handler.sendMessage(msg);
			}

		} catch (Exception e) {
			e.printStackTrace();
			msg.what = MSG_FAILURE;
			handler.sendMessage(msg);
		}
	}

}
