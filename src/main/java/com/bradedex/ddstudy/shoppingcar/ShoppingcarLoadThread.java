/*
 * Fetches the cart for a session id on a worker thread, parses the XML reply into ShoppingcarBean
 * objects and posts the list to the handler as MSG_SHOPPING_LIST. Any exception during the fetch,
 * the parse or the logging of the result is reported as MSG_NETWORK_FAILED instead.
 */
package com.bradedex.ddstudy.shoppingcar;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bradedex.ddstudy.util.HttpUtil;

import java.util.List;

/**
 * 访问接口，获取购物车列表信息
 */
public final class ShoppingcarLoadThread extends Thread {

	public static final int MSG_SHOPPING_LIST = 4371;// 获取购物车列表成功
	public static final int MSG_NETWORK_FAILED = 4372;// 网络获取失败

	private Context context;
	private Handler handler;
	private String sid;// session id
	private List beans;

	public ShoppingcarLoadThread(Context context, Handler handler, String sid) {
		this.context = context;
		this.handler = handler;
		this.sid = sid;
	}

	@Override
	public final void run() {
		super.run();
		// One Message is obtained up front and used by whichever path finishes.
		Message msg = Message.obtain();
		String xml;
		try {
			xml = HttpUtil
					.fetchString("http://www.cartservice.example:8080/payByUsertianjin/Client_requestGate.action?gn=14&action=4&sid="
							+ sid);
			// xml解析
			ShoppingcarXmlParser parser = new ShoppingcarXmlParser();
			parser.parseXml(xml);
			beans = parser.getBeans();
			Log.e("shoppingcar------", beans.toString());
			msg.obj = beans;
			msg.what = ShoppingcarLoadThread.MSG_SHOPPING_LIST;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = ShoppingcarLoadThread.MSG_NETWORK_FAILED;
			handler.sendMessage(msg);
		}
	}
}
