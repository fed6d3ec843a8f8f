/*
 * Adapts ResizeCallback to the activity, so every onResize switches the player to full screen.
 */
package com.bradedex.ddstudy.player;

final class FullScreenResizeCallback implements ResizeCallback {
   final VideoPlayerActivity activity;

   FullScreenResizeCallback(VideoPlayerActivity player) {
      this.activity = player;
   }

   public final void onResize() {
      this.activity.enterFullScreen();
   }
}
