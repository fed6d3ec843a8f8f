/*
 * Toggles the volume popup, going by soundPopupShowing rather than by the window's own state.
 */
package com.bradedex.ddstudy.player;

import android.view.Gravity;
import android.view.View;

final class SoundPopupToggleClickListener implements View.OnClickListener {
   final VideoPlayerActivity activity;

   SoundPopupToggleClickListener(VideoPlayerActivity player) {
      activity = player;
   }

   public final void onClick(View view) {
      activity.cancelHideTimer();
      if (activity.soundPopupShowing) {
         activity.soundPopup.dismiss();
      } else if (activity.soundPopup.isShowing()) {
         // Reached when the flag says hidden but the window is already up. The window is only
         // placed at x 15, y 0 and sized 44 by 163, and the flag still flips to true below.
         activity.soundPopup.update(15, 0, 44, 163);
      } else {
         activity.soundPopup
            .showAtLocation(
               activity.videoView,
               Gravity.RIGHT | Gravity.CENTER_VERTICAL,
               15,
               0);
         activity.soundPopup.update(15, 0, 44, 163);
      }

      activity.soundPopupShowing = !activity.soundPopupShowing;
      // The hide timer was cancelled at the top and restarts here, so its countdown starts again
      // from this tap.
      activity.startHideTimer();
   }
}
