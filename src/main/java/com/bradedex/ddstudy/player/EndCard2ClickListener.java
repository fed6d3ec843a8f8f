/*
 * Handles a tap on the second related-video card. When relatedList has at least two entries, it
 * starts a VideoListFetchThread for the entry at index 1, together with the current videoCode,
 * reporting back through uiHandler. Otherwise it shows a toast. Panels hide and controls return in
 * both cases.
 */
package com.bradedex.ddstudy.player;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bradedex.ddstudy.model.RelativeVideoBean;

final class EndCard2ClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

		EndCard2ClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            Log.e("展示页-==", "2---额，被点了");
            // get(1) needs a size above 1, and the cast expects the entry to be a
            // RelativeVideoBean.
            if (activity.relatedList.size() > 1) {
                VideoListFetchThread vt = new VideoListFetchThread(activity.uiHandler,
                        ((RelativeVideoBean) activity.relatedList.get(1)).getOneCode(), activity.videoCode, activity);
                vt.start();
                // The dialog is dismissed right after the thread starts, not when it finishes.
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
