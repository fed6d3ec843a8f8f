/*
 * Changes the user's password on a background thread: it appends the session id and both passwords
 * to a request URL, fetches the reply through HttpUtil.fetchString, parses it with CartParser and
 * reports to the caller's Handler. message.what carries successWhat with the parsed result in obj,
 * or failureWhat with obj left empty.
 */
package com.bradedex.ddstudy.password;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bradedex.ddstudy.shoppingcar.CartParser;
import com.bradedex.ddstudy.shoppingcar.CartResult;
import com.bradedex.ddstudy.util.HttpUtil;

import java.net.URLEncoder;

/**
 * 修改密码的线程
 */
public final class ChangePasswordThread extends Thread {
	private Context context;

	private Handler handler;

	private String sessionId;

	private String oldPassword;

	private String newPassword;

	/**
	 * These two what codes are the only way the sent message tells success from failure, so their
	 * values must differ.
	 */
	public static int successWhat = 1;// 与Handler对应的判断标识

	public static int failureWhat = 2;// 与Handler对应的判断标识

	private CartResult result;

	public ChangePasswordThread(Context context, Handler handler,
			String sessionId, String oldPassword, String newPassword) {
		super();
		this.context = context;
		this.handler = handler;
		this.sessionId = sessionId;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	@Override
	public final void run() {
		super.run();
		// Obtained before the try so the same message is sent on both the success and the failure
		// path.
		Message message = Message.obtain();
		try {
			// Both passwords are URL-encoded as UTF-8, so "a b&c" is sent as a+b%26c and cannot
			// split the query string.
			String data = "?gn=11&action=5&sid=" + sessionId
					+ "&oPwd=" + URLEncoder.encode(oldPassword, "UTF-8") + "&nPwd=" + URLEncoder.encode(newPassword, "UTF-8");
			String requestUrl = "http://www.service.example:8080/payByUsertianjin/Client_requestGate.action"
					+ data;
			data = HttpUtil.fetchString(requestUrl);

			CartParser parser = new CartParser();
			parser.parse(data);
			result = parser.getResult();
			message.obj = result;
			message.what = successWhat;
			handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			message.what = failureWhat;
			handler.sendMessage(message);
		}
	}
}
