package com.bradedex.ddstudy.player;

import android.media.MediaPlayer;

/**
 * Keeps the VideoView's video size and surface size in step with the player, then tells the
 * player callback.
 */
final class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
   final VideoView view;

   VideoSizeChangedListener(VideoView videoView) {
      this.view = videoView;
   }

   public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
      view.videoWidth = mp.getVideoWidth();
      view.videoHeight = mp.getVideoHeight();
      if (view.videoWidth != 0 && view.videoHeight != 0) {
         view.getHolder().setFixedSize(view.videoWidth, view.videoHeight);
      }
      if (view.playerCallback != null) {
         view.playerCallback.onResize();
      }
   }
}
