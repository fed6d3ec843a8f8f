package com.bradedex.ddstudy.player;

final class VideoPlaybackListener implements ResizeCallback {
   final VideoPlayerActivity activity;

   VideoPlaybackListener(VideoPlayerActivity player) {
      this.activity = player;
   }

   public final void onResize() {
      this.activity.enterFullScreen();
   }
}
