package com.bradedex.ddstudy;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.bradedex.ddstudy.player.BookInfoParser;
import com.bradedex.ddstudy.util.HttpUtil;

/**
 * Loads the pay information of the book that holds the video into payInfo, then fills pay phase 2
 * with it and shows that phase in place of phase 1.
 */
final class BookInfoTask extends AsyncTask {

	final VideoPlayActivity activity;

	BookInfoTask(VideoPlayActivity activity) {
		this.activity = activity;
	}

	private Integer loadBookInfo() {
		Integer integer;
		try {
			String xml = HttpUtil.fetchString("http://www.edu-portal.example:8080/payByUsertianjin/Client_requestGate.action?gn=17&action=1&vid="
					+ activity.videoInfo.getVid());
			BookInfoParser parser = new BookInfoParser();
			parser.parseBookInfo(xml);
			activity.payInfo = parser.getBookInfo();
			// 0 means the information arrived and 1 that it did not; onPostExecute branches on this.
			integer = activity.payInfo != null ? 0 : 1;
		} catch (Exception e) {
			e.printStackTrace();
			integer = 1;
		}
		return integer;
	}

	@Override
	protected final Object doInBackground(Object[] objArray) {
		return loadBookInfo();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		Integer i = (Integer) obj;
		super.onPostExecute(i);
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.payPhase1Button.setEnabled(true);
		if (i.intValue() == 0) {
			activity.price = activity.payInfo.getRating();
			activity.payPhase2Title.setText(activity.payInfo.getTitle());
			activity.payPhase2Text21.setText(activity.payInfo.getSubject());
			activity.payPhase2Text22.setText(activity.payInfo.getTeacher());
			activity.payPhase2Text31.setText(activity.payInfo.getCont());
			activity.oriPriceView.setText(activity.price + "元");
			activity.actualPriceView.setText(activity.price + "元");
			activity.payPhase1View.setVisibility(View.GONE);
			activity.payPhase2View.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(activity, "网络异常...", Toast.LENGTH_SHORT).show();
		}
	}

}
