/*
 * Runs order submission in three stages across threads. onPreExecute reads the inputs,
 * doInBackground places the order and calls Billing.pay, and onPostExecute reports the outcome.
 * State passes between the stages through fields of the activity, which the worker thread writes
 * and onPostExecute reads back.
 */
package com.bradedex.ddstudy.confirmationoforder;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.bradedex.ddstudy.order.SettlementParser;
import com.bradedex.ddstudy.util.HttpUtil;
import com.bradedex.ddstudy.util.UserSession;

import stubs.billing.Billing;

/**
 * 提交订单：向服务器下单（gn=15&action=2，返回订单号），再把订单信息交给支付，
 * 支付返回的结果字符串以901发给messageHandler
 */
final class PaymentTask extends AsyncTask {
	final ConfirmationOfOrderActivity activity;
	private String cardNo;
	private String score;

	PaymentTask(ConfirmationOfOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		// Read here on the UI thread, before doInBackground starts.
		cardNo = activity.studentCardInput.getText().toString().trim();
		score = activity.pointsInput.getText().toString().trim();
		// Cleared so that a settlement left from an earlier run cannot make onPostExecute show its
		// message after a network failure.
		activity.settlement = null;
	}

	@Override
	protected final Object doInBackground(Object[] objects) {
		try {
			// An empty points field is sent as 0: "" gives &score=0, while "15" gives &score=15.
			String xml = HttpUtil
					.fetchString("http://www.service.example:8080/payByUsertianjin/Client_requestGate.action?gn=15&action=2&sid="
							+ UserSession.getInstance(activity).getSessionId() + "&bid=" + activity.bookId
							+ "&cardNo=" + cardNo + "&score=" + (score.equals("") ? "0" : score)
							+ "&price=" + activity.payAmount);
			activity.settlementParser = new SettlementParser();
			activity.settlementParser.parse(xml);
			activity.settlement = activity.settlementParser.getResult();
			// A missing reply or any statusResult other than "1" stops before payment, and
			// onPostExecute then toasts that reply's statusMessage.
			if (activity.settlement == null || !"1".equals(activity.settlement.getStatusResult())) {
				return null;
			}
			// On success, statusMessage carries the order number, and getOrderInfo builds the
			// payment string from it.
			activity.orderNo = activity.settlement.getStatusMessage();
			activity.payResult = Billing.pay(activity, activity.getOrderInfo(activity.orderNo) + "&"
					+ ConfirmationOfOrderActivity.getSignType());
			return activity.payResult;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (result != null) {
			Message msg = Message.obtain();
			msg.what = 901;
			msg.obj = result;
			activity.messageHandler.sendMessage(msg);
		} else if (activity.settlement != null) {
			Toast.makeText(activity, activity.settlement.getStatusMessage(), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
