/*
 * Handles a tap on the third related-video card. It starts VideoListFetchThread with that entry's
 * oneCode and the current videoCode, and the thread reports through uiHandler.
 */
package com.bradedex.ddstudy.player;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bradedex.ddstudy.model.RelativeVideoBean;

/**
 * 相关视频的点击事件回调
 */
final class EndCard3ClickListener implements View.OnClickListener {
        /**
         * Fetches the video for relatedList index 2 on a worker thread and dismisses the dialog.
         * The panels are hidden and controls re-enabled afterwards in every case.
         */
        final VideoPlayerActivity activity;

		EndCard3ClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            Log.e("展示页-==", "3---额，被点了");
            // Index 2 needs at least three entries. With a size of 2 this test fails and only the
            // toast shows.
            if (activity.relatedList.size() > 2) {
                VideoListFetchThread vt = new VideoListFetchThread(activity.uiHandler,
                        ((RelativeVideoBean) activity.relatedList.get(2)).getOneCode(), activity.videoCode, activity);
                vt.start();
                // dismissDialog runs right after the thread starts, not when the fetch finishes.
                activity.loadingDialog.dismissDialog();
            } else {
                Toast.makeText(activity, "该视频不存在", Toast.LENGTH_SHORT).show();
            }
            activity.includeLeft1.setVisibility(View.GONE);
            activity.includeLeft2.setVisibility(View.GONE);
            activity.includeRelativeVideo.setVisibility(View.GONE);
            activity.includeRela.setVisibility(View.GONE);
            activity.enableControls();
        }
    }
