/*
 * Fetches the points rules for a session on a background thread and posts them to the handler:
 * SUCCESS_WHAT with the parsed bean, possibly null, or FAILURE_WHAT with no object when run
 * catches an exception.
 */
package com.bradedex.ddstudy.points;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bradedex.ddstudy.util.HttpUtil;

/**
 * 积分规则线程
 * 
 */
public final class PointsRuleTask extends Thread {

	private Context context;

	private Handler handler;

	private String sessionId;

	private PointsRuleBean result;

	/**
	 * Public, so a handler can compare msg.what against these instead of literal numbers.
	 */
	public static final int SUCCESS_WHAT = 85;

	public static final int FAILURE_WHAT = 86;

	/**
	 * Takes the session id before the handler, the reverse of the other tasks' order.
	 */
	public PointsRuleTask(final Context context, final String sessionId,
			final Handler handler) {
		this.context = context;
		this.sessionId = sessionId;
		this.handler = handler;
	}

	@Override
	public final void run() {

		super.run();
		Message msg = Message.obtain();
		String url;
		String xml = null;
		PointsRuleParser pointsRuleParser = null;
		try {
			url = "http://www.service.example:8080/payByUsertianjin/Client_requestGate.action?gn=14&action="
					+ "5" + "&sid=" + sessionId;
			xml = HttpUtil.fetchString(url);
			pointsRuleParser = new PointsRuleParser();
			pointsRuleParser.parse(xml);
			result = pointsRuleParser.getResult();
			msg.obj = result;
			msg.what = SUCCESS_WHAT;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = FAILURE_WHAT;
			handler.sendMessage(msg);
		}
	}

}
