/*
 * Flips cardInputEnabled on each click, enabling or disabling cardEditText and swapping the
 * payPhase2OkButton image to match.
 */
package com.bradedex.ddstudy.player;

import android.view.View;

import com.bradedex.ddstudy.R;

final class CardInputToggleClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

		CardInputToggleClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // The branches read the old value. When input was on, the field is disabled,
            // pay_phase2_ok_1 is shown, and then the flag turns off. So ok_1 pairs with disabled
            // input and ok_2 with enabled input.
            if (activity.cardInputEnabled) {
                activity.payPhase2OkButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.pay_phase2_ok_1));
                activity.cardEditText.setEnabled(false);
            } else {
                activity.payPhase2OkButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.pay_phase2_ok_2));
                activity.cardEditText.setEnabled(true);
            }
            activity.cardInputEnabled = !activity.cardInputEnabled;
        }
    }
