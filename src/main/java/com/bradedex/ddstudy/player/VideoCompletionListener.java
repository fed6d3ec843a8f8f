package com.bradedex.ddstudy.player;

import android.media.MediaPlayer;

/**
 * Hides the media controller and hands the end of playback to the caller's listener.
 */
final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
   final VideoView view;

   VideoCompletionListener(VideoView videoView) {
      this.view = videoView;
   }

   public final void onCompletion(MediaPlayer mp) {
      if (view.mediaController != null) {
         view.mediaController.hide();
      }
      if (view.completionListener != null) {
         view.completionListener.onCompletion(view.mediaPlayer);
      }
   }
}
