/*
 * Click handler for the third related card: it fetches entry 2 through VideoListFetchThread,
 * taking that entry from relatedList when its bid is "-1" and from relatedVideos otherwise. It
 * then shows the progress bar and loading toast and sets clickedCardIndex to 2.
 */
package com.bradedex.ddstudy.player;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bradedex.ddstudy.model.RelativeVideoBean;

final class RelatedCard3ClickListener implements View.OnClickListener {
   final VideoPlayerActivity activity;

   RelatedCard3ClickListener(VideoPlayerActivity player) {
      activity = player;
   }

   public final void onClick(View view) {
      // The null and size tests run before get(2), so a missing or short relatedList falls through
      // to relatedVideos instead of throwing.
      if (activity.relatedList != null && activity.relatedList.size() > 2 && ((RelativeVideoBean)activity.relatedList.get(2)).getBid() != null && ((RelativeVideoBean)activity.relatedList.get(2)).getBid().equals("-1")) {
         if (activity.relatedList.size() > 2) {
            (new VideoListFetchThread(activity.uiHandler, ((RelativeVideoBean)activity.relatedList.get(2)).getOneCode(), activity.videoCode, activity)).start();
         } else {
            Toast.makeText(activity, "该视频不存在", Toast.LENGTH_SHORT).show();
         }
      } else if (activity.relatedVideos.size() > 2) {
         (new VideoListFetchThread(activity.uiHandler, ((RelativeVideoBean)activity.relatedVideos.get(2)).getOneCode(), activity.videoCode, activity)).start();
      } else {
         Toast.makeText(activity, "该视频不存在", Toast.LENGTH_SHORT).show();
      }

      activity.showProgressBar();
      Log.e("code", activity.videoCode);
      activity.showRelatedLoadingToast();
      activity.clickedCardIndex = 2;
   }
}
