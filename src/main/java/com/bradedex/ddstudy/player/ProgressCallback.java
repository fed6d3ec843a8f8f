package com.bradedex.ddstudy.player;

final class ProgressCallback implements IndexCallback {
   final VideoPlayerActivity activity;

   ProgressCallback(VideoPlayerActivity player) {
      this.activity = player;
   }

   public final void onIndexChanged(int mtime) {
      activity.cancelHideTimer();
      VideoPlayerActivity.access$13600(activity, mtime);
      activity.startHideTimer();
   }
}
