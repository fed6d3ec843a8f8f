package com.bradedex.ddstudy.player;

import android.view.View;

import com.bradedex.ddstudy.R;

/**
 * Seeks to three seconds before the end (durationSeconds) as chapter 4, then always repaints the
 * four bottom buttons with the fourth one highlighted.
 */
final class PaperChapter4ClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

		PaperChapter4ClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // The jump runs only while chapterJumpEnabled is set and clears it afterwards. The
            // button images below are repainted on every tap.
            if (activity.chapterJumpEnabled) {
                activity.highlightBottomButton(4);
                // seekTo takes milliseconds, so a durationSeconds of 40 seeks to 37000.
                activity.videoView.seekTo((activity.durationSeconds - 3) * 1000);
                if (!activity.videoView.isPlaying()) {
                    activity.videoView.start();
                }
                activity.chapterJumpEnabled = false;
            }
            activity.bottomBtn1.setImageDrawable(activity.getResources().getDrawable(R.drawable.shijuan_bai01));
            activity.bottomBtn2.setImageDrawable(activity.getResources().getDrawable(R.drawable.shijuan_bai02));
            activity.bottomBtn3.setImageDrawable(activity.getResources().getDrawable(R.drawable.shijuan_bai03));
            activity.bottomBtn4.setImageDrawable(activity.getResources().getDrawable(R.drawable.shijuan_huang04));
        }
    }
