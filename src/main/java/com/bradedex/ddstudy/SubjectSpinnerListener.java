/*
 * When a subject is picked in a spinner, maps its position to activity.kemuId and starts a
 * BookPageFetchThread. The thread receives pageNumber, "10" and the actionCode given at
 * construction. The book list comes back to MainMessageHandler as TYPE_LIST_OK or
 * TYPE_LIST_FAILED, and that branch replaces videoList and its adapter.
 */
package com.bradedex.ddstudy;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class SubjectSpinnerListener implements AdapterView.OnItemSelectedListener {
   final MainActivity activity;
   private final String actionCode;

   SubjectSpinnerListener(MainActivity activity, String actionCode) {
      this.activity = activity;
      this.actionCode = actionCode;
   }

   public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
      // Positions 1 to 4 map to ids "2" to "5", and every other position maps to "0". For example,
      // position 3 gives "4".
      if (arg2 == 1) {
         this.activity.kemuId = "2";
      } else if (arg2 == 2) {
         this.activity.kemuId = "3";
      } else if (arg2 == 3) {
         this.activity.kemuId = "4";
      } else if (arg2 == 4) {
         this.activity.kemuId = "5";
      } else {
         this.activity.kemuId = "0";
      }

      // kemuNames must have an entry for every spinner position, or this log line throws.
      Log.e("spinner111111的点击事件----", (new StringBuilder(String.valueOf(arg2))).append("\n").append(this.activity.kemuNames[arg2]).append("-=-=-=-").append(this.activity.categoryId).toString());
      // Position 0 with category "0" sends "0" and "0". Any other position with category "0" sends
      // kemuId and "0". A category other than "0" sends both kemuId and categoryId. Since position
      // 0 sets kemuId to "0", the first two branches send the same arguments.
      if (arg2 == 0 && this.activity.categoryId.equals("0")) {
         Log.e("1111111111", "11111111------");
         (new BookPageFetchThread(this.activity, this.activity.handler, "0", "0", this.activity.pageNumber + "", "10", this.actionCode)).start();
      } else if (this.activity.categoryId.equals("0")) {
         Log.e("22222", "222222222-------");
         (new BookPageFetchThread(this.activity, this.activity.handler, this.activity.kemuId, "0", this.activity.pageNumber + "", "10", this.actionCode)).start();
      } else {
         Log.e("333333333", "3333333333-------");
         (new BookPageFetchThread(this.activity, this.activity.handler, this.activity.kemuId, this.activity.categoryId, this.activity.pageNumber + "", "10", this.actionCode)).start();
      }

   }

   public final void onNothingSelected(AdapterView<?> arg0) {
   }
}
