/*
 * Seeks the video to the VideoBean's second chapter point and highlights bottom button 2. It only
 * works while chapterJumpEnabled is set, and it clears the flag afterward.
 */
package com.bradedex.ddstudy.player;

import android.view.View;

import com.bradedex.ddstudy.model.VideoBean;

final class Chapter2ClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;
		private final VideoBean chapter;

		Chapter2ClickListener(VideoPlayerActivity activity, VideoBean chapter) {
            this.activity = activity;
			this.chapter = chapter;
        }

        @Override
        public final void onClick(View view) {
            // A tap does nothing when point2 is -1 or a jump has already used up
            // chapterJumpEnabled.
            if ((chapter.getPoint2() != -1)&&(activity.chapterJumpEnabled)) {
                activity.highlightBottomButton(2);
                // Seconds are converted to milliseconds, so a point2 of 120 seeks to 120000.
                activity.videoView.seekTo(chapter.getPoint2() * 1000);
                if (!activity.videoView.isPlaying()) {
                    activity.videoView.start();
                }
                activity.chapterJumpEnabled = false;
            }
        }
    }
