/*
 * Ties the VideoView's player to its surface. surfaceChanged records the new height and, once the
 * player is prepared, applies a seek or start that was requested earlier. Destruction clears the
 * holder before hiding the controller and releasing the player.
 */
package com.bradedex.ddstudy.player;

import android.view.SurfaceHolder;

/**
 * The surface's life: once it exists the video is opened, and when it goes the player is released.
 */
final class VideoSurfaceCallback implements SurfaceHolder.Callback {
   final VideoView view;

   VideoSurfaceCallback(VideoView videoView) {
      this.view = videoView;
   }

   public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      view.surfaceHeight = height;
      if (view.mediaPlayer != null && view.prepared) {
         // seekPosition is zeroed after use so the same seek is not repeated on the next size
         // change.
         if (view.seekPosition != 0) {
            view.seekTo(view.seekPosition);
            view.seekPosition = 0;
         }
         if (view.startRequested) {
            view.start();
         }
      }
   }

   public final void surfaceCreated(SurfaceHolder holder) {
      view.surfaceHolder = holder;
      view.openVideo();
   }

   public final void surfaceDestroyed(SurfaceHolder holder) {
      view.surfaceHolder = null;
      if (view.mediaController != null) {
         view.mediaController.hide();
      }
      view.releasePlayer();
   }
}
