package com.bradedex.ddstudy.player;

import android.media.MediaPlayer;

/**
 * Marks the VideoView prepared, hands the event to the caller's listener, then applies a seek or
 * start that was asked for before preparation.
 */
final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
   final VideoView view;

   VideoPreparedListener(VideoView videoView) {
      this.view = videoView;
   }

   public final void onPrepared(MediaPlayer mp) {
      view.prepared = true;
      if (view.preparedListener != null) {
         view.preparedListener.onPrepared(view.mediaPlayer);
      }
      if (view.mediaController != null) {
         view.mediaController.setEnabled(true);
      }
      view.videoWidth = mp.getVideoWidth();
      view.videoHeight = mp.getVideoHeight();
      if (view.seekPosition != 0) {
         view.mediaPlayer.seekTo(view.seekPosition);
         view.seekPosition = 0;
      }
      if (view.startRequested) {
         view.mediaPlayer.start();
         view.startRequested = false;
      }
      if (view.playerCallback != null) {
         view.playerCallback.onResize();
      }
   }
}
