/*
 * Sends the verification code and user id to the gate on a worker thread, parses the reply into a
 * LoginRegBean and posts it to the handler as message 2.
 */
package com.bradedex.ddstudy;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bradedex.ddstudy.model.LoginRegBean;
import com.bradedex.ddstudy.parser.RegisterStatusParser;
import com.bradedex.ddstudy.util.HttpUtil;

public final class RegisterConfirmThread extends Thread {
	private LoginRegBean result;
	private String uid;
	private Handler handler;
	private String yzCode;
	private Context context;
	public RegisterConfirmThread(Context context,Handler handler, String uid, String yzCode) {
		this.context = context;
		this.handler = handler;
		this.uid = uid;
		this.yzCode = yzCode;
	}

	@Override
	public void run() {
		try {
			String strUrl = "http://www.study-service.example:8080/payByUsertianjin/Client_requestGate.action?gn=2&action=9&yz="
					+ yzCode + "&uid=" + uid + "";
			String responseData = HttpUtil.fetchString(strUrl);
			RegisterStatusParser parser = new RegisterStatusParser();
			parser.parse(responseData);
			result = parser.getResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 发送消息
		Message msg = Message.obtain();
		// The message is sent even when the request or parse fails; obj is then null, so the
		// receiver must check it.
		msg.what = 2;
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
