/*
 * Ignores every click. Setting it on a view makes that view clickable, so the view takes taps that
 * then have no effect.
 */
package com.bradedex.ddstudy.player;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

		NoOpClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
        }
    }
