/*
 * Passes a level picked on the SoundView to setVolume. The hide timer is cancelled before and
 * restarted after, so its countdown starts again from each change.
 */
package com.bradedex.ddstudy.player;

final class VolumeChangeCallback implements OnVolumeChangeListener {
   final VideoPlayerActivity activity;

   VolumeChangeCallback(VideoPlayerActivity player) {
      this.activity = player;
   }

   public final void onVolumeChanged(int volume) {
      activity.cancelHideTimer();
      activity.setVolume(volume);
      activity.startHideTimer();
   }
}
