package com.bradedex.ddstudy.player;

import android.view.View;

/**
 * Seeks three seconds before the end (durationSeconds). It does not check or clear
 * chapterJumpEnabled and does not start playback.
 */
final class SeekNearEndClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

		SeekNearEndClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.videoView.seekTo((activity.durationSeconds - 3) * 1000);
        }
    }
