/*
 * Toggles video playback from a button and swaps the button's icon between pause and play.
 */
package com.bradedex.ddstudy.player;

import android.view.View;

import com.bradedex.ddstudy.R;

final class PlayPauseClickListener implements View.OnClickListener {
   final VideoPlayerActivity activity;

   PlayPauseClickListener(VideoPlayerActivity player) {
      this.activity = player;
   }

   public final void onClick(View view) {
      activity.cancelHideTimer();
      // paused still holds the old state here and is flipped only at the end. A click while paused
      // resumes, shows the pause icon and restarts the hide timer; pausing leaves the timer
      // cancelled.
      if (activity.paused) {
         activity.videoView.start();
         activity.playPauseButton
            .setImageResource(R.drawable.pause);
         activity.startHideTimer();
      } else {
         activity.videoView.pause();
         activity.playPauseButton.setImageResource(R.drawable.play);
      }

     activity.paused = !activity.paused;
   }
}
