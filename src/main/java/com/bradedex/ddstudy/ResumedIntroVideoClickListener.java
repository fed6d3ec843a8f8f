package com.bradedex.ddstudy;

import android.view.View;

final class ResumedIntroVideoClickListener implements View.OnClickListener {
   final MainActivity activity;

   ResumedIntroVideoClickListener(MainActivity activity) {
      this.activity = activity;
   }

   /**
    * selectedBook must already be loaded by BookInfoThread.MSG_BOOKS_OK. The request thread
    * starts before the loading dialog shows.
    */
   public final void onClick(View v) {
      (new GateRequestThread(this.activity.handler, this.activity.selectedBook.getIntroMvrn(), this.activity)).start();
      this.activity.loadingProgress.show();
   }
}
