package com.bradedex.ddstudy.player;

final class ProgressCallback implements IndexCallback {
   final VideoPlayerActivity activity;

   ProgressCallback(VideoPlayerActivity player) {
      this.activity = player;
   }

   public final void onIndexChanged(int mtime) {
      activity.cancelHideTimer();
      activity.setVolume(mtime);
      activity.startHideTimer();
   }
}
