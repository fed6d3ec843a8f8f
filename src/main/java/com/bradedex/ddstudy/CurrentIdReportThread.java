/*
 * Sends the activity's scanCode as the code query parameter to a fixed URL on a background thread.
 * The response is discarded, and any failure is only printed.
 */
package com.bradedex.ddstudy;

import com.bradedex.ddstudy.util.HttpUtil;

final class CurrentIdReportThread extends Thread {
   final MainActivity activity;

   CurrentIdReportThread(MainActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      try {
         HttpUtil.fetchString("http://api.example/bftest/currentId.php?code=" + this.activity.scanCode);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
