/*
 * Handles a tap on the first related-video card. If relatedList has more than one entry, it plays
 * videoInfo's URL in videoView and rebuilds the bottom buttons for it; otherwise it shows a toast.
 * In either case it hides the four related-video panels and calls enableControls.
 */
package com.bradedex.ddstudy.player;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

/**
 * 相关视频的点击事件回调
 */
final class EndCard1ClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

		EndCard1ClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            Log.e("展示页-==", "1---额，被点了:" + activity.videoInfo.getUrl());

            // With zero or one entries, only the toast runs, and the panels are still hidden
            // below.
            if (activity.relatedList.size() > 1) {
                activity.videoView.setVisibility(View.VISIBLE);
                activity.videoView.setVideoPath(activity.videoInfo.getUrl());
                activity.videoView.start();
                activity.setupBottomButtons(activity.videoInfo);
            } else {
                Toast.makeText(activity, "该视频不存在", Toast.LENGTH_SHORT).show();
            }
            // The panel hiding and enableControls run on both branches, so the end card closes
            // whatever the list size.
            activity.includeLeft1.setVisibility(View.GONE);
            activity.includeLeft2.setVisibility(View.GONE);
            activity.includeRelativeVideo.setVisibility(View.GONE);
            activity.includeRela.setVisibility(View.GONE);
            activity.enableControls();

        }
    }
