package com.bradedex.ddstudy;

import android.os.AsyncTask;

import com.bradedex.ddstudy.model.PurchaseIdBean;
import com.bradedex.ddstudy.player.PurchaseStatusParser;
import com.bradedex.ddstudy.util.HttpUtil;
import com.bradedex.ddstudy.util.UserSession;

/**
 * Asks the server whether the order went through (the reply names the purchase only once it is
 * paid). A paid order lifts the free-trial limit and resumes playback; either way the ticker is
 * started again, and it applies the trial limit while that is in force.
 */
final class PaymentCheckTask extends AsyncTask {

	final VideoPlayActivity activity;

	PaymentCheckTask(VideoPlayActivity activity) {
		this.activity = activity;
	}

	private Integer checkPayment() {
		Integer integer;
		try {
			String uid = "";
			String sid = "";
			if (UserSession.getInstance(activity).isLoggedIn()) {
				uid = UserSession.getInstance(activity).getUserName();
				sid = UserSession.getInstance(activity).getSessionId();
			}
			String xml = HttpUtil.fetchString("http://www.edu-portal.example:8080/payByUsertianjin/Client_requestGate.action?gn=17&action=3&purchaseId="
					+ activity.outTradeNo + "&uid=" + uid + "&sid=" + sid);
			activity.purchaseParser = new PurchaseStatusParser();
			activity.purchaseParser.parse(xml);
			PurchaseIdBean purchase = activity.purchaseParser.getResult();
			// 0 means paid and 1 not paid or no answer; onPostExecute branches on this.
			integer = purchase != null && purchase.getPurchaseId() != null ? 0 : 1;
		} catch (Exception e) {
			e.printStackTrace();
			integer = 1;
		}
		return integer;
	}

	@Override
	protected final Object doInBackground(Object[] objArray) {
		return checkPayment();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		Integer i = (Integer) obj;
		super.onPostExecute(i);
		if (i.intValue() == 0) {
			VideoPlayActivity.resetTimeFlag(activity);
			activity.videoView.start();
		}
		activity.handler.postDelayed(activity.playbackTicker, 1000);
	}

}
