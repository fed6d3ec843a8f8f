package com.bradedex.ddstudy;

import android.util.Log;
import android.view.View;

final class IntroVideoClickListener implements View.OnClickListener {
   final MainActivity activity;

   IntroVideoClickListener(MainActivity activity) {
      this.activity = activity;
   }

   /**
    * Sends the same request as ResumedIntroVideoClickListener, for the selected book's intro video.
    */
   public final void onClick(View v) {
      Log.e("sdfsdf-=-=-=-", "-=-=-=-=-=");
      (new GateRequestThread(this.activity.handler, this.activity.selectedBook.getIntroMvrn(), this.activity)).start();
      this.activity.loadingProgress.show();
   }
}
