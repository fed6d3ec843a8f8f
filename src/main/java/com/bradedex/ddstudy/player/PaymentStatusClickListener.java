/*
 * Starts a PaymentStatusTask for the current videoCode and hides payPhase3View at once, without
 * waiting for the task's result.
 */
package com.bradedex.ddstudy.player;

import android.view.View;

final class PaymentStatusClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

		PaymentStatusClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            new PaymentStatusTask(activity).execute(new String[]{activity.videoCode});
            activity.payPhase3View.setVisibility(View.GONE);
        }
    }
