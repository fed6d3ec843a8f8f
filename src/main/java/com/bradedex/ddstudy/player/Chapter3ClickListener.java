/*
 * Seeks the video to the VideoBean's third chapter point, highlights bottom button 3 and starts
 * playback if paused, consuming chapterJumpEnabled.
 */
package com.bradedex.ddstudy.player;

import android.view.View;

import com.bradedex.ddstudy.model.VideoBean;

final class Chapter3ClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;
		private final VideoBean chapter;

		Chapter3ClickListener(VideoPlayerActivity activity, VideoBean chapter) {
            this.activity = activity;
			this.chapter = chapter;
        }

        @Override
        public final void onClick(View view) {
            // A point3 of -1 or a cleared chapterJumpEnabled turns the tap into a no-op.
            if ((chapter.getPoint3() != -1)&&(activity.chapterJumpEnabled)) {
                activity.highlightBottomButton(3);
                activity.videoView.seekTo(chapter.getPoint3() * 1000);
                if (!activity.videoView.isPlaying()) {
                    activity.videoView.start();
                }
                // Clearing the flag blocks the other chapter buttons too, since all of them check
                // the same field.
                activity.chapterJumpEnabled = false;
            }
        }
    }
