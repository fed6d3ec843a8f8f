package com.bradedex.ddstudy.player;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.bradedex.ddstudy.R;
import com.bradedex.ddstudy.model.PurchaseIdBean;
import com.bradedex.ddstudy.util.HttpUtil;

/**
 * Pay phase 3: asks the server whether the order made for the video params[0] (its purchaseId is
 * in payHelper) is paid now (gn=17&action=3; a paid one comes back with its purchaseId). Paid: the
 * video counts as bought (time flag 0), the controls come back and playback goes on. Not paid: the
 * pay tip is shown again.
 */
final class PaymentStatusTask extends AsyncTask<String, Void, Boolean> {
   final VideoPlayerActivity activity;

   PaymentStatusTask(VideoPlayerActivity player) {
      this.activity = player;
   }

   protected final Boolean doInBackground(String... params) {
      try {
         PurchaseIdBean order = activity.payHelper == null ? null : activity.payHelper.getResult();
         if (order == null) {
            return Boolean.FALSE;
         }
         String url = "http://www.publisher.example:8080/payByUsertianjin/Client_requestGate.action?gn=17&action=3";
         url = url + "&purchaseId=" + order.getPurchaseId();
         url = url + "&mvrn=" + params[0];
         PurchaseStatusParser parser = new PurchaseStatusParser();
         parser.parse(HttpUtil.fetchString(url));
         PurchaseIdBean status = parser.getResult();
         return Boolean.valueOf(status != null && status.getPurchaseId() != null);
      } catch (Exception e) {
         Log.e("PaymentStatusTask", "error", e);
         return Boolean.FALSE;
      }
   }

   protected final void onPostExecute(Boolean paid) {
      if (!paid.booleanValue()) {
         activity.payPhase1View.setVisibility(View.VISIBLE);
         return;
      }
      activity.hasPurchased = true;
      activity.videoInfo.setTimeFlag(0);
      activity.updatePayTag();
      activity.payPhase1View.setVisibility(View.GONE);
      activity.enableControls();
      activity.videoView.start();
      activity.paused = false;
      activity.playPauseButton.setImageResource(R.drawable.pause);
   }
}
