/*
 * Finishes the player activity on click and does nothing else.
 */
package com.bradedex.ddstudy.player;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

		FinishClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.finish();
        }
    }
