/*
 * Removes one product from the cart on a background thread. It calls the cart service with the
 * session id and product id, parses the XML reply with CartParser, and sends exactly one Message
 * to the handler.
 */
package com.bradedex.ddstudy.shoppingcar;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bradedex.ddstudy.util.HttpUtil;

/**
 * 从购物车删除商品的线程：成功时发送97（obj为CartResult），失败时发送98
 */
public final class ShoppingcarDeleteThread extends Thread {
	private Context context;
	private Handler handler;
	private String sessionId;
	private String pid;

	public ShoppingcarDeleteThread(Context context, Handler handler,
			String sessionId, String pid) {
		this.context = context;
		this.handler = handler;
		this.sessionId = sessionId;
		this.pid = pid;
	}

	@Override
	public final void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String xml = HttpUtil
					.fetchString("http://www.cartservice.example:8080/payByUsertianjin/Client_requestGate.action?gn=14&action=2&sid="
							+ sessionId + "&pid=" + pid);
			CartParser parser = new CartParser();
			parser.parse(xml);
			msg.obj = parser.getResult();
			// A parser that yields no result is reported as 98 too, so 98 covers both a null
			// result and a thrown exception.
			msg.what = msg.obj != null ? 97 : 98;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 98;
			handler.sendMessage(msg);
		}
	}
}
