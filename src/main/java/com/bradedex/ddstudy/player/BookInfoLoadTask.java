/*
 * Loads the course for the current video off the UI thread and then moves the pay screen from
 * phase 1 to phase 2. doInBackground returns the parsed CourseInfoBean, or null on any exception.
 * onPostExecute closes the progress dialog, re-enables the phase 1 button and fills the phase 2
 * views.
 */
package com.bradedex.ddstudy.player;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bradedex.ddstudy.model.CourseInfoBean;
import com.bradedex.ddstudy.util.HttpUtil;

/**
 * Pay phase 1 to 2: loads the course of this video (gn=17&action=1, read by BookInfoParser), keeps
 * it as orderInfo with its price as payAmount, fills pay phase 2 and shows it.
 */
final class BookInfoLoadTask extends AsyncTask<String, Void, CourseInfoBean> {
   final VideoPlayerActivity activity;

   BookInfoLoadTask(VideoPlayerActivity player) {
      this.activity = player;
   }

   protected final CourseInfoBean doInBackground(String... params) {
      try {
         String xml = HttpUtil.fetchString("http://www.publisher.example:8080/payByUsertianjin/Client_requestGate.action?gn=17&action=1&vid="
               + activity.videoInfo.getVid());
         BookInfoParser parser = new BookInfoParser();
         parser.parseBookInfo(xml);
         return parser.getBookInfo();
      } catch (Exception e) {
         Log.e("BookInfoLoadTask", "error", e);
         return null;
      }
   }

   protected final void onPostExecute(CourseInfoBean info) {
      // Checked first, because the dialog may never have been created or may already be closed.
      if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
         activity.progressDialog.dismiss();
      }
      // Re-enabled on both outcomes, so the user can press it again after a failure.
      activity.payPhase1Button.setEnabled(true);
      // A null bean, from an exception or an empty parse, keeps phase 1 on screen.
      if (info == null) {
         Toast.makeText(activity.getApplicationContext(), "请检查网络…", Toast.LENGTH_SHORT).show();
         return;
      }
      activity.orderInfo = info;
      activity.payAmount = info.getRating();
      activity.phase2TitleText.setText(info.getTitle());
      activity.phase2Text21.setText(info.getSubject());
      activity.phase2Text22.setText(info.getTeacher());
      activity.pay31Text.setText(info.getCont());
      // The original and actual prices both show the rating value: "12" gives "12元" and "实付价：12元".
      activity.oriPriceText.setText(info.getRating() + "元");
      activity.actualPriceText.setText("实付价：" + info.getRating() + "元");
      activity.payPhase1View.setVisibility(View.GONE);
      activity.payPhase2View.setVisibility(View.VISIBLE);
   }
}
