/*
 * Submits a settlement request on a background thread and posts the outcome to the handler. The
 * query carries the session id, card number, score and price as given. Success sends what 87 with
 * the parsed bean, which is null if no dataList closed, and any exception caught in run sends what
 * 88 with no object.
 */
package com.bradedex.ddstudy.order;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bradedex.ddstudy.util.HttpUtil;

/**
 * 结算线程
 * 
 */
public final class SettlementTask extends Thread {

	private Context context;

	private Handler handler;

	private String sessionId;

	private String cardNo;

	private String score;

	private String price;

	private SettlementBean result;

	public SettlementTask(final Context context, final Handler handler,
			final String sessionId, final String cardNo, final String score,
			final String price) {
		this.context = context;
		this.handler = handler;
		this.sessionId = sessionId;
		this.cardNo = cardNo;
		this.score = score;
		this.price = price;
	}

	@Override
	public final void run() {

		super.run();
		// One message, obtained before the try, is filled by whichever path runs.
		Message msg = Message.obtain();
		String url;
		String xml = null;
		SettlementParser settlementParser = null;
		try {
			url = "http://www.service.example:8080/payByUsertianjin/Client_requestGate.action?gn=14&action="
					+ "6" + "&sid=" + sessionId + "&cardNo=" + cardNo
					+ "&score=" + score + "&price=" + price;
			xml = HttpUtil.fetchString(url);
			settlementParser = new SettlementParser();
			settlementParser.parse(xml);
			result = settlementParser.getResult();
			msg.obj = result;
			msg.what = 87;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 88;
			handler.sendMessage(msg);
		}
	}

}
