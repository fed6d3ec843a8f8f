package com.bradedex.ddstudy.player;

import android.view.View;

/**
 * Same jump as PaperChapter4ClickListener: three seconds before the end (durationSeconds) as
 * chapter 4. It uses up chapterJumpEnabled but leaves the button images unchanged.
 */
final class Chapter4ClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

		Chapter4ClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            if (activity.chapterJumpEnabled) {
                activity.highlightBottomButton(4);
                activity.videoView.seekTo((activity.durationSeconds - 3) * 1000);
                if (!activity.videoView.isPlaying()) {
                    activity.videoView.start();
                }
                activity.chapterJumpEnabled = false;
            }

        }
    }
