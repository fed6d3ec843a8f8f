package com.bradedex.ddstudy.player;

import android.view.View;

import com.bradedex.ddstudy.R;

/**
 * A long press toggles mute, swaps the volume icon and applies currentVolume again through
 * setVolume.
 */
final class SoundToggleLongClickListener implements View.OnLongClickListener {
   final VideoPlayerActivity activity;

   SoundToggleLongClickListener(VideoPlayerActivity player) {
      activity = player;
   }

   public final boolean onLongClick(View view) {
      if (activity.muted) {
         activity.volumeButton
            .setImageResource(R.drawable.soundenable);
      } else {
         activity.volumeButton
         .setImageResource(R.drawable.sounddisable);
      }

      // The flag flips before setVolume, so that call sees the new muted state. Returning true
      // consumes the long press, so no click follows it.
      activity.muted = !activity.muted;
      activity.setVolume(activity.currentVolume);
      activity.cancelHideTimer();
      activity.startHideTimer();
      return true;
   }
}
