package com.bradedex.ddstudy.player;

import android.media.MediaPlayer;

/**
 * Records how much of the stream is buffered, for getBufferPercentage.
 */
final class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
   final VideoView view;

   VideoBufferingListener(VideoView videoView) {
      this.view = videoView;
   }

   public final void onBufferingUpdate(MediaPlayer mp, int percent) {
      view.bufferPercentage = percent;
   }
}
