/*
 * Shows or hides englishTextImage on each click, swaps bottomBtn3's icon to match, and flips
 * englishTextShown so the next click does the opposite.
 */
package com.bradedex.ddstudy.player;

import android.view.View;

import com.bradedex.ddstudy.R;

/**
 * 底部按钮点击事件回调
 */
final class EnglishTextToggleClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

		EnglishTextToggleClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // The branch reads the state before the toggle. When the image is shown, it is hidden
            // and eng_btn_3 is restored; when hidden, it is shown with eng_btn2_close.
            if (activity.englishTextShown) {
                activity.englishTextImage.setVisibility(View.GONE);
                activity.bottomBtn3.setImageDrawable(activity.getResources().getDrawable(R.drawable.eng_btn_3));
            } else {
                activity.englishTextImage.setVisibility(View.VISIBLE);
                activity.bottomBtn3.setImageDrawable(activity.getResources().getDrawable(R.drawable.eng_btn2_close));
            }
            activity.englishTextShown = !activity.englishTextShown;
        }
    }
