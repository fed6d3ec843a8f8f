/*
 * Each run posts the activity's leftBarToggleRunnable again five seconds later, adds one to
 * barToggleCount and sends message 291 to uiHandler.
 */
package com.bradedex.ddstudy.player;

import android.os.Message;

final class LeftBarToggleTask implements Runnable {
   final VideoPlayerActivity activity;

   LeftBarToggleTask(VideoPlayerActivity player) {
      activity = player;
   }

   public final void run() {
      activity.uiHandler.postDelayed(activity.leftBarToggleRunnable, 5000L);
      activity.barToggleCount = activity.barToggleCount + 1;
      Message message = new Message();
      message.what = 291;
      activity.uiHandler.sendMessage(message);
   }
}
