/*
 * Starts CardPaymentTask, whose onPreExecute reads the card number on this thread during execute,
 * and then tells the activity through onPayRequestStarted.
 */
package com.bradedex.ddstudy.player;

import android.view.View;

final class CardPaymentClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

		CardPaymentClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // Starts the card payment task first, then calls onPayRequestStarted.
            new CardPaymentTask(activity).execute(new String[]{""});
            activity.onPayRequestStarted();
        }
    }
