package com.bradedex.ddstudy.player;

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
         activity.soundPopup.update(15, 0, 44, 163);
      } else {
         // 21 = Gravity.RIGHT | Gravity.CENTER_VERTICAL
         activity.soundPopup
            .showAtLocation(
               activity.videoView,
               21,
               15,
               0);
         activity.soundPopup.update(15, 0, 44, 163);
      }

      activity.soundPopupShowing = !activity.soundPopupShowing;
      activity.startHideTimer();
   }
}
