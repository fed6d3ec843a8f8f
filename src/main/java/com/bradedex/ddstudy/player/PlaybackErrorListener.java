/*
 * Reacts to a media player error by stopping playback and hiding the progress bar, then shows a
 * dialog that can only be closed through its button, which ends the player.
 */
package com.bradedex.ddstudy.player;

import android.app.AlertDialog;
import android.media.MediaPlayer;

final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
   final VideoPlayerActivity activity;

   PlaybackErrorListener(VideoPlayerActivity player) {
      activity = player;
   }

   public final boolean onError(MediaPlayer mp, int what, int extra) {
       activity.videoView.stopPlayback();
      activity.hideProgressBar();
      (new AlertDialog.Builder(activity))
         .setTitle("对不起").setMessage("网络环境异常，播放已停止。").setPositiveButton("知道了", new ErrorDialogListener(this))
         .setCancelable(false).show();
      // Returning false reports the error as not handled here to the media framework.
      return false;
   }
}
