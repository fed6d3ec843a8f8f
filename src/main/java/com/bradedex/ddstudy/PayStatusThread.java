/*
 * Submits an activation request made of sid, card number and activation code to the study service
 * on a background thread and reports through a Handler. The response goes to
 * ActivationResponseParser; a parsed ActivationBean is sent as obj with what 4112, while a null
 * result or any exception sends 4113.
 */
package com.bradedex.ddstudy;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bradedex.ddstudy.model.ActivationBean;
import com.bradedex.ddstudy.util.HttpUtil;

public final class PayStatusThread extends Thread {
	private ActivationBean result = null;
	private Context context;
	private String sid;
	private String cardNo;
	private String jhmCode;
	private Handler handler;

	/**
	 * Leaves handler and all parameters unset; run calls handler.sendMessage, so it needs the
	 * five-argument constructor.
	 */
	public PayStatusThread() {
	}

	public PayStatusThread(Context context, Handler handler, String sid,
			String cardNo, String jhmCode) {
		this.context = context;
		this.handler = handler;
		this.sid = sid;
		this.cardNo = cardNo;
		this.jhmCode = jhmCode;
	}

	@Override
	public void run() {
		super.run();
		// Values are concatenated into the query exactly as given.
		String url = "http://www.study-service.example:8080/payByUsertianjin/Client_requestGate.action?gn=9&action=1&sid="
				+ sid + "&cardNo=" + cardNo + "&jhm=" + jhmCode + "";
		Message msg = new Message();
		try {
			String responseData = HttpUtil.fetchString(url);
			ActivationResponseParser parser = new ActivationResponseParser();
			parser.parse(responseData);
			result = parser.getResult();
			if (result == null) {
				msg.what = 4113;
				handler.sendMessage(msg);
			} else {
				msg.obj = result;
				msg.what = 4112;
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 4113;
			handler.sendMessage(msg);
		}
	}
}
