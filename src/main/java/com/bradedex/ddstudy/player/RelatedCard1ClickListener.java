package com.bradedex.ddstudy.player;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bradedex.ddstudy.model.RelativeVideoBean;

/**
 * Related card 1 of the player: fetches entry 0 of relatedVideos (gn=1); the 101 handler takes the
 * fetched code from the message.
 */
final class RelatedCard1ClickListener implements View.OnClickListener {
   final VideoPlayerActivity activity;

   RelatedCard1ClickListener(VideoPlayerActivity player) {
      activity = player;
   }

   public final void onClick(View view) {
      if (activity.relatedVideos.size() > 1) {
         (new VideoListFetchThread(activity.uiHandler, ((RelativeVideoBean)activity.relatedVideos.get(0)).getOneCode(), activity.videoCode, activity)).start();
      } else {
         Toast.makeText(activity, "该视频不存在", Toast.LENGTH_SHORT).show();
      }
      activity.showProgressBar();
      Log.e("code", activity.videoCode);
      activity.showRelatedLoadingToast();
      activity.clickedCardIndex = 0;
   }
}
