package com.bradedex.ddstudy.player;

import android.media.MediaPlayer;

/**
 * Hands a player error to the caller's listener. It returns true, so the player does not go on to
 * report a completion as well.
 */
final class VideoErrorListener implements MediaPlayer.OnErrorListener {
   final VideoView view;

   VideoErrorListener(VideoView videoView) {
      this.view = videoView;
   }

   public final boolean onError(MediaPlayer mp, int what, int extra) {
      if (view.mediaController != null) {
         view.mediaController.hide();
      }
      if (view.errorListener != null) {
         view.errorListener.onError(view.mediaPlayer, what, extra);
      }
      return true;
   }
}
