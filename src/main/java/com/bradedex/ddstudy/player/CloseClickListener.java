/*
 * Closes the video player activity by calling finish on it when the view this listener is attached
 * to is clicked.
 */
package com.bradedex.ddstudy.player;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
   final VideoPlayerActivity activity;

   CloseClickListener(VideoPlayerActivity player) {
      super();
      this.activity = player;
   }

   public final void onClick(View v) {
      activity.finish();
   }
}
