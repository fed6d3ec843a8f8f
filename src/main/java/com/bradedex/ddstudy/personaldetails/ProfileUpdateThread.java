/*
 * Sends one profile update request on its own thread and reports back through the given Handler.
 * run fetches the reply and reads it with UpdateResultParser. It posts exactly one Message:
 * MSG_SUCCESS with the parsed bean, or MSG_FAILURE.
 */
package com.bradedex.ddstudy.personaldetails;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bradedex.ddstudy.util.HttpUtil;

import java.net.URLEncoder;

/**
 * 更新个人资料线程：成功时发送MSG_SUCCESS（obj为UpdateResultBean），失败时发送MSG_FAILURE
 */
public final class ProfileUpdateThread extends Thread {
	public static int MSG_SUCCESS = 3; //更新成功消息
	public static int MSG_FAILURE = 4; //更新失败消息
	private Context context;
	private Handler handler;
	private String sessionId;
	private String tel;
	private String grade;
	private String school;
	private String district;
	private String extra1;
	private String extra2;
	private String extra3;
	private String qq;
	private String email;
	private String wx;

	public ProfileUpdateThread(Context context, Handler handler, String sessionId, String tel, String grade,
			String school, String district, String extra1, String extra2, String extra3, String qq,
			String email, String wx) {
		this.context = context;
		this.handler = handler;
		this.sessionId = sessionId;
		this.tel = tel;
		this.grade = grade;
		this.school = school;
		this.district = district;
		this.extra1 = extra1;
		this.extra2 = extra2;
		this.extra3 = extra3;
		this.qq = qq;
		this.email = email;
		this.wx = wx;
	}

	@Override
	public final void run() {
		super.run();
		// One pooled Message serves both paths, and each path sends it once.
		Message msg = Message.obtain();
		try {
			// Free-text fields are percent-encoded as UTF-8, so spaces, ampersands and non-ASCII
			// text stay inside their parameter. A null field makes encode throw
			// NullPointerException, which ends in MSG_FAILURE.
			String str = HttpUtil.fetchString("http://www.server.example:8080/payByUsertianjin/Client_requestGate.action?gn=11&action=3&sid="
					+ sessionId + "&tel=" + URLEncoder.encode(tel, "UTF-8") + "&grade=" + grade + "&school="
					+ URLEncoder.encode(school, "UTF-8") + "&district=" + district + "&qq=" + URLEncoder.encode(qq, "UTF-8")
					+ "&email=" + URLEncoder.encode(email, "UTF-8") + "&wx=" + URLEncoder.encode(wx, "UTF-8"));
			UpdateResultParser parser = new UpdateResultParser();
			parser.parse(str);
			msg.obj = parser.getResult();
			// A null parse result is reported as MSG_FAILURE with obj left null.
			msg.what = msg.obj != null ? MSG_SUCCESS : MSG_FAILURE;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			// Network or parse exceptions send MSG_FAILURE with obj unset.
			msg.what = MSG_FAILURE;
			handler.sendMessage(msg);
		}
	}
}
