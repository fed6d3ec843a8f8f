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
            new StringBuilder(String.valueOf(activity.savedPosition)).toString());
         activity.savedPosition = progress;
         activity.progressChanged = true;
         activity.showProgressBar();
      }

   }

   public final void onStartTrackingTouch(SeekBar seekBar) {
      activity.uiHandler.removeMessages(1);
      activity.logDebug(
            new StringBuilder(String.valueOf(activity.savedPosition)).toString());
   }

   public final void onStopTrackingTouch(SeekBar seekBar) {
      activity.uiHandler.sendEmptyMessageDelayed(1, 6868L);
      activity.logDebug("in stop!!!!");
      activity.logDebug(
            new StringBuilder(String.valueOf(activity.savedPosition)).toString());
      seekBar.setProgress(activity.savedPosition);
      activity.videoView.seekTo(activity.savedPosition);
   }
}
