/*
 * Runs on a background thread: downloads the recommendation XML for one bid over HTTP and parses
 * it with TuiJianGouMaiParser. It sends the resulting list of TuiJianGouMaiBean to the handler as
 * message.obj with what 3, or what 2 and no object if the download throws. XML errors are
 * swallowed inside the parser, so they still arrive as what 3 with a null or partial list.
 */
package com.bradedex.ddstudy.tuijianziyuan;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bradedex.ddstudy.util.HttpUtil;

import java.util.List;


public final class TuiJianGouMaiFetchThread extends Thread {
	private List results;
	private Context context;
	private Handler resultHandler;
	private String bid;

	public TuiJianGouMaiFetchThread(Context context, Handler resultHandler,String bid) {
		this.context = context;
		this.resultHandler = resultHandler;
		this.bid = bid;
	}

	@Override
	public final void run() {
		super.run();
		// One Message is obtained before the try, so the success and failure paths send the same
		// object.
		Message message = Message.obtain();
		try {
			// A blocking network call, which is why it runs inside this thread's run rather than
			// on the caller's thread.
			String string = HttpUtil.fetchString("http://www.study-server.example:8080/payByUsertianjin/Client_requestGate.action?gn=13&action=1&bid="+ bid);
			TuiJianGouMaiParser parser = new TuiJianGouMaiParser();
			parser.parse(string);
			results = parser.getBeans();
			message.obj = results;
			message.what = 3;
			resultHandler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			message.what = 2;
			resultHandler.sendMessage(message);
		}
	}
}
