/*
 * Lets the user seek the video with a seek bar: dragging stores the target position, and releasing
 * seeks to it.
 */
package com.bradedex.ddstudy.player;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
   final VideoPlayerActivity activity;

   SeekBarListener(VideoPlayerActivity player) {
      this.activity = player;
   }

   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      if (fromUser) {
         activity.logDebug(
            String.valueOf(activity.savedPosition));
         // Only user drags are stored. The progress value is later passed straight to seekTo, so
         // the bar's values are video positions in milliseconds.
         activity.savedPosition = progress;
         activity.progressChanged = true;
         activity.showProgressBar();
      }

   }

   public final void onStartTrackingTouch(SeekBar seekBar) {
      // Message 1 is removed for the length of the drag and queued again 6868 ms after release.
      activity.uiHandler.removeMessages(1);
      activity.logDebug(
            String.valueOf(activity.savedPosition));
   }

   public final void onStopTrackingTouch(SeekBar seekBar) {
      activity.uiHandler.sendEmptyMessageDelayed(1, 6868L);
      activity.logDebug("in stop!!!!");
      activity.logDebug(
            String.valueOf(activity.savedPosition));
      seekBar.setProgress(activity.savedPosition);
      activity.videoView.seekTo(activity.savedPosition);
   }
}
