/*
 * Click handler for the fourth related card. When hasFront is set and videoType is "2", it opens
 * MainActivity with the bid of entry 3, taken from relatedList when that bid is "-1" and from
 * relatedVideos otherwise. In all other cases it fetches entry 3 of relatedVideos through
 * VideoListFetchThread. It then shows the progress bar and loading toast and sets clickedCardIndex
 * to 3 in every branch.
 */
package com.bradedex.ddstudy.player;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bradedex.ddstudy.MainActivity;
import com.bradedex.ddstudy.model.RelativeVideoBean;

final class RelatedCard4ClickListener implements View.OnClickListener {
   final VideoPlayerActivity activity;

   RelatedCard4ClickListener(VideoPlayerActivity player) {
      this.activity = player;
   }

   public final void onClick(View view) {
      if (activity.hasFront != null && activity.videoType.equals("2")) {
         Intent intent;
         // In this branch the "bid" extra can only be the literal "-1", because the condition
         // requires it.
         if (activity.relatedList != null && activity.relatedList.size() > 3 && ((RelativeVideoBean)activity.relatedList.get(3)).getBid() != null && ((RelativeVideoBean)activity.relatedList.get(3)).getBid().equals("-1")) {
            intent = new Intent(activity, MainActivity.class);
            intent.putExtra("bid", ((RelativeVideoBean)activity.relatedList.get(3)).getBid());
            activity.startActivity(intent);
         } else {
            intent = new Intent(activity, MainActivity.class);
            intent.putExtra("bid", ((RelativeVideoBean)activity.relatedVideos.get(3)).getBid());
            activity.startActivity(intent);
         }
      } else if (activity.relatedVideos.size() > 3) {
         (new VideoListFetchThread(activity.uiHandler, ((RelativeVideoBean)activity.relatedVideos.get(3)).getOneCode(), activity.videoCode, activity)).start();
      } else {
         Toast.makeText(activity, "该视频不存在", Toast.LENGTH_SHORT).show();
      }

      activity.showProgressBar();
      Log.e("code", activity.videoCode);
      activity.showRelatedLoadingToast();
      activity.clickedCardIndex = 3;
   }
}
