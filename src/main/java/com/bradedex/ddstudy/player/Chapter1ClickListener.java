/*
 * Jumps playback to the first chapter point of the given VideoBean as a one-shot action. It needs
 * chapterJumpEnabled and clears it, so later chapter taps do nothing until other code sets the
 * flag again.
 */
package com.bradedex.ddstudy.player;

import android.util.Log;
import android.view.View;

import com.bradedex.ddstudy.model.VideoBean;

final class Chapter1ClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;
		private final VideoBean chapter;

		Chapter1ClickListener(VideoPlayerActivity activity, VideoBean chapter) {
            this.activity = activity;
			this.chapter = chapter;
        }

        @Override
        public final void onClick(View view) {
            Log.e("低条按钮被点击11111111","+++++++++++++++++++++++++");
            // A point of -1 marks a missing chapter, and a tap on it does nothing, not even the
            // highlight.
            if ((chapter.getPoint1() != -1)&&(activity.chapterJumpEnabled)) {
                activity.highlightBottomButton(1);
                // Points are in seconds and seekTo takes milliseconds, so a point of 95 seeks to
                // 95000.
                activity.videoView.seekTo(chapter.getPoint1() * 1000);
                // Playback is started only when paused, so a video that is already playing is not
                // restarted.
                if (!activity.videoView.isPlaying()) {
                    activity.videoView.start();
                }
                activity.chapterJumpEnabled = false;
            }
        }
    }
