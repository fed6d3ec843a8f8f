/*
 * Replays the video from the start. It seeks to zero and then starts, so it works whether playback
 * was paused or still playing.
 */
package com.bradedex.ddstudy.player;

import android.view.View;

final class RestartClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

		RestartClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.videoView.seekTo(0);
            activity.videoView.start();
        }
    }
