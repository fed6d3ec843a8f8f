/*
 * Runs the add-to-cart request off the main thread. It fetches the gn=14 reply with the session
 * id, ids and types unencoded in the query, parses it with CartParser, and sends the outcome to
 * the handler.
 */
package com.bradedex.ddstudy.shoppingcar;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bradedex.ddstudy.util.HttpUtil;

/**
 * 加入购物车的线程：ids为商品id，types为对应的商品类型（1图书，3点播大包），多个时以"_"连接。
 * 成功时发送97（obj为CartResult），失败时发送98
 */
public final class CartThread extends Thread {
	private Context context;
	private Handler handler;
	private String sessionId;
	private String ids;
	private String types;

	public CartThread(Context context, Handler handler, String sessionId,
			String ids, String types) {
		this.context = context;
		this.handler = handler;
		this.sessionId = sessionId;
		this.ids = ids;
		this.types = types;
	}

	@Override
	public final void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String xml = HttpUtil
					.fetchString("http://www.cartservice.example:8080/payByUsertianjin/Client_requestGate.action?gn=14&action=1&sid="
							+ sessionId + "&pid=" + ids + "&pType=" + types);
			CartParser parser = new CartParser();
			parser.parse(xml);
			msg.obj = parser.getResult();
			// A reply with no closed dataList leaves getResult null, so it counts as failure 98
			// with obj null.
			msg.what = msg.obj != null ? 97 : 98;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 98;
			handler.sendMessage(msg);
		}
	}
}
