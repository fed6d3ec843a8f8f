package com.bradedex.ddstudy;

import android.os.AsyncTask;

import com.bradedex.ddstudy.player.CardCheckParser;
import com.bradedex.ddstudy.util.HttpUtil;

/**
 * Checks the 10-character teacher card typed into cardEdit and keeps its discount in cardCheck
 * (null when the check fails); the handler then prices the book with it (903).
 */
final class TeacherCardCheckTask extends AsyncTask {

	final VideoPlayActivity activity;
	private String cardNo;

	TeacherCardCheckTask(VideoPlayActivity activity) {
		this.activity = activity;
		this.cardNo = activity.cardEdit.getText().toString().trim();
	}

	@Override
	protected final Object doInBackground(Object[] objArray) {
		try {
			String xml = HttpUtil.fetchString("http://www.cartservice.example:8080/payByUsertianjin/Client_requestGate.action?gn=6&action=1&cardno="
					+ cardNo);
			CardCheckParser parser = new CardCheckParser();
			parser.parse(xml);
			activity.cardCheck = parser.getCard();
		} catch (Exception e) {
			e.printStackTrace();
			activity.cardCheck = null;
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		super.onPostExecute(obj);
		activity.handler.sendEmptyMessage(903);
	}

}
