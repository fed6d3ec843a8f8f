package com.bradedex.ddstudy.player;

import android.os.AsyncTask;
import android.util.Log;

import com.bradedex.ddstudy.model.CardCheckBean;
import com.bradedex.ddstudy.util.HttpUtil;

/**
 * Checks the teacher card typed into pay phase 2 (gn=6&action=1, read by CardCheckParser), keeps
 * the result as userInfo and sends 903, whose handler works out the price.
 */
final class TeacherCardCheckTask extends AsyncTask<String, Void, CardCheckBean> {
   final VideoPlayerActivity activity;
   private String cardNo;

   TeacherCardCheckTask(VideoPlayerActivity player) {
      this.activity = player;
   }

   protected final void onPreExecute() {
      cardNo = activity.cardEditText.getText().toString().trim();
   }

   protected final CardCheckBean doInBackground(String... params) {
      try {
         String xml = HttpUtil.fetchString("http://www.cartservice.example:8080/payByUsertianjin/Client_requestGate.action?gn=6&action=1&cardno="
               + cardNo);
         CardCheckParser parser = new CardCheckParser();
         parser.parse(xml);
         return parser.getCard();
      } catch (Exception e) {
         Log.e("是否选择师生卡------", "teacher card check error!!!!!!!");
         return null;
      }
   }

   protected final void onPostExecute(CardCheckBean card) {
      activity.userInfo = card;
      activity.uiHandler.sendEmptyMessage(903);
   }
}
