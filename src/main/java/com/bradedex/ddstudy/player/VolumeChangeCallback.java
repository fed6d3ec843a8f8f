package com.bradedex.ddstudy.player;

final class VolumeChangeCallback implements IndexCallback {
   final VideoPlayerActivity activity;

   VolumeChangeCallback(VideoPlayerActivity player) {
      this.activity = player;
   }

   public final void onIndexChanged(int mtime) {
      activity.cancelHideTimer();
      activity.setVolume(mtime);
      activity.startHideTimer();
   }
}
