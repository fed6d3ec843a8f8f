/*
 * Background thread that sends the username and password as a login request and parses the reply
 * with LoginStatusParser. It stores the returned session id and picture in UserSession before
 * posting back. Any exception while fetching, parsing or reading the result posts 1002 to the
 * handler; otherwise 1001 is posted with the LoginRegBean.
 */
package com.bradedex.ddstudy;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bradedex.ddstudy.parser.LoginStatusParser;
import com.bradedex.ddstudy.model.LoginRegBean;
import com.bradedex.ddstudy.util.HttpUtil;
import com.bradedex.ddstudy.util.UserSession;

import java.net.URLEncoder;

public final class LoginThread extends Thread {
	
	private String username;
	private String password;
	private Context context;
	private Handler handler;
	LoginRegBean user;

	public LoginThread(Context context, Handler handler, String username, String password) {
		this.context = context;
		this.handler = handler;
		this.username = username;
		this.password = password;
	}

	public final void run() {
		// One message is obtained up front and then filled in for whichever outcome gets posted.
		Message msg = Message.obtain();
		try {
			  // URL-encoding both values in UTF-8 escapes characters such as '&' or spaces so they
			  // cannot split the query string.
			  String str = HttpUtil.fetchString("http://www.lessons.example:8080/payByUsertianjin/Client_requestGate.action?gn=2&action=2&uid="+ URLEncoder.encode(username, "UTF-8") + ""+ URLEncoder.encode(password, "UTF-8"));
			  Log.e("自己测试用----登陆测试", str);
			  LoginStatusParser st = new LoginStatusParser();
			  st.parse(str);
			  user = st.getResult();
			  String flag=user.getFlag();
			  // Session id and picture are written here on the worker thread, while username and
			  // password are saved later by LoginHandler only after a "1" flag.
			  UserSession.getInstance(context).setSessionId(user.getSessionId());
			  UserSession.getInstance(context).setPic(user.getPic());
			  Log.e("登陆测试---bean +  sessionId ",flag);
			  Log.e("sessionId + Pic + password", user.getPic());
			 
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 1002;
			handler.sendMessage(msg);
			return;
		}

		if (user != null) {
			msg.what = 1001;
			msg.obj = user;
			handler.sendMessage(msg);
		}
	}
}
