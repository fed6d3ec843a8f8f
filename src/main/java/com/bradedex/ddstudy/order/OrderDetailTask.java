/*
 * Fetches one order's detail on a background thread and posts it to the handler. The request
 * carries the session and order ids. The parsed bean, possibly null, goes out with what 89, and
 * any exception caught in run sends what 96 with no object.
 */
package com.bradedex.ddstudy.order;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bradedex.ddstudy.util.HttpUtil;

/**
 * 订单详情线程
 * 
 */
public final class OrderDetailTask extends Thread {

	private Context context;

	private Handler handler;

	private String sessionId;

	private String orderId;
	
	private OrderDetailBean result;

	public OrderDetailTask(final Context context, final Handler handler,
			final String sessionId, final String orderId) {
		this.context = context;
		this.handler = handler;
		this.sessionId = sessionId;
		this.orderId = orderId;
	}

	@Override
	public final void run() {

		super.run();
		// Obtained once before the try, so whichever path runs sends this same message.
		Message msg = Message.obtain();
		String url;
		String xml = null;
		OrderDetailParser orderDetailParser = null;
		try {
			url = "http://www.service.example:8080/payByUsertianjin/Client_requestGate.action?gn=15&action="
					+ "3" + "&sid=" + sessionId + "&oid=" + orderId;
			xml = HttpUtil.fetchString(url);
			orderDetailParser = new OrderDetailParser();
			orderDetailParser.parse(xml);
			result = orderDetailParser.getResult();
			msg.obj = result;
			msg.what = 89;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 96;
			handler.sendMessage(msg);
		}
	}

}
