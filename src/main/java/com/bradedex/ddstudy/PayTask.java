/*
 * Runs in the background after BookInfoTask has filled payInfo and price. It stores the order ids
 * on the activity, where PaymentCheckTask later reads outTradeNo. The payment result reaches the
 * handler as message 901 from this worker thread, while onPostExecute only closes the progress
 * dialog and reports failure.
 */
package com.bradedex.ddstudy;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.bradedex.ddstudy.model.PurchaseIdBean;
import com.bradedex.ddstudy.player.PurchaseStatusParser;
import com.bradedex.ddstudy.util.HttpUtil;
import com.bradedex.ddstudy.util.RsaSigner;
import com.bradedex.ddstudy.util.UserSession;

import stubs.billing.Billing;

/**
 * Creates the order for the book at the current price, hands the signed order string to the
 * payment and sends its result string to the handler as 901.
 */
final class PayTask extends AsyncTask {

	final VideoPlayActivity activity;

	PayTask(VideoPlayActivity activity) {
		this.activity = activity;
	}

	private Integer pay() {
		Integer integer;
		try {
			String uid = "";
			String sid = "";
			// When nobody is logged in, uid and sid stay empty strings and are still sent.
			if (UserSession.getInstance(activity).isLoggedIn()) {
				uid = UserSession.getInstance(activity).getUserName();
				sid = UserSession.getInstance(activity).getSessionId();
			}
			String xml = HttpUtil.fetchString("http://www.edu-portal.example:8080/payByUsertianjin/Client_requestGate.action?gn=17&action=2&bid="
					+ activity.payInfo.getVid() + "&price=" + activity.price + "&uid=" + uid + "&sid=" + sid);
			activity.purchaseParser = new PurchaseStatusParser();
			activity.purchaseParser.parse(xml);
			PurchaseIdBean purchase = activity.purchaseParser.getResult();
			// A null result from the parser throws here, which the catch turns into failure code
			// 1.
			activity.outTradeNo = purchase.getPurchaseId();
			activity.orderNo = purchase.getShowId();
			String orderInfo = VideoPlayActivity.buildOrderInfo(activity, activity.outTradeNo);
			// The app holds no signing key.
			String sign = RsaSigner.sign(orderInfo, "");
			// Billing.pay gets the order info, the sign in quotes and the sign type, joined with
			// ampersands.
			String result = Billing.pay(activity, orderInfo + "&sign=\"" + sign + "\"&" + VideoPlayActivity.getSignType());
			Message msg = new Message();
			msg.what = 901;
			msg.obj = result;
			activity.handler.sendMessage(msg);
			integer = 0;
		} catch (Exception e) {
			e.printStackTrace();
			integer = 1;
		}
		return integer;
	}

	@Override
	protected final Object doInBackground(Object[] objArray) {
		return pay();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		Integer i = (Integer) obj;
		super.onPostExecute(i);
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// Code 1 comes from any exception thrown during the request, parsing or payment; in that
		// case no 901 message was sent.
		if (i.intValue() != 0) {
			Toast.makeText(activity, "网络异常...", Toast.LENGTH_SHORT).show();
		}
	}

}
