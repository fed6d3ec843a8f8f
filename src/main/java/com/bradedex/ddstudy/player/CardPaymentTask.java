/*
 * Runs the card payment on an AsyncTask. The card number is captured on the UI thread, and the
 * order URL is built from the activity's order, pay amount and session. The reply is parsed before
 * the payment SDK is called. A failure or a missing purchaseId yields null, which onPostExecute
 * turns into a toast instead of a handler message.
 */
package com.bradedex.ddstudy.player;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.bradedex.ddstudy.model.PurchaseIdBean;
import com.bradedex.ddstudy.util.HttpUtil;
import com.bradedex.ddstudy.util.UserSession;

import stubs.billing.Billing;

/**
 * Pay phase 2: creates the order on the server (gn=17&action=2, read by PurchaseStatusParser),
 * hands the order string built from its purchaseId to the payment SDK and sends the SDK's result
 * string as message 901.
 */
final class CardPaymentTask extends AsyncTask<String, Void, String> {
   final VideoPlayerActivity activity;
   private String cardNo;

   CardPaymentTask(VideoPlayerActivity player) {
      this.activity = player;
   }

   protected final void onPreExecute() {
      // This is read here on the UI thread because doInBackground runs on a worker thread and must
      // not touch views.
      cardNo = activity.cardEditText.getText().toString().trim();
   }

   protected final String doInBackground(String... params) {
      try {
         // If no user is logged in, uid and sid are sent as empty parameters.
         String uid = "";
         String sid = "";
         if (UserSession.getInstance(activity).isLoggedIn()) {
            uid = UserSession.getInstance(activity).getUserName();
            sid = UserSession.getInstance(activity).getSessionId();
         }
         String url = "http://www.publisher.example:8080/payByUsertianjin/Client_requestGate.action?gn=17&action=2";
         url = url + "&bid=" + activity.orderInfo.getVid();
         url = url + "&cardno=" + cardNo;
         url = url + "&price=" + activity.payAmount;
         url = url + "&uid=" + uid;
         url = url + "&sid=" + sid;
         // The parser is stored on the activity so PaymentStatusTask can later read the purchaseId
         // from it.
         activity.payHelper = new PurchaseStatusParser();
         activity.payHelper.parse(HttpUtil.fetchString(url));
         PurchaseIdBean order = activity.payHelper.getResult();
         // A reply without a purchaseId ends the task here, and onPostExecute then shows the
         // network toast.
         if (order == null || order.getPurchaseId() == null) {
            return null;
         }
         String orderInfo = activity.buildOrderInfo(order.getPurchaseId()) + "&" + VideoPlayerActivity.getSignType();
         return Billing.pay(activity, orderInfo);
      } catch (Exception e) {
         Log.e("CardPaymentTask", "error", e);
         return null;
      }
   }

   protected final void onPostExecute(String result) {
      // The dialog is dismissed on both success and failure.
      if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
         activity.progressDialog.dismiss();
      }
      if (result == null) {
         Toast.makeText(activity.getApplicationContext(), "请检查网络…", Toast.LENGTH_SHORT).show();
         return;
      }
      Message msg = Message.obtain();
      msg.what = 901;
      msg.obj = result;
      activity.uiHandler.sendMessage(msg);
   }
}
