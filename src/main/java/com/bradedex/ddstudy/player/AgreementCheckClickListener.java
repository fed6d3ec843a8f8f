/*
 * Toggles the activity's agreementChecked flag on each click and swaps the payPhase1OkButton image
 * to match, so the flag and the image have to stay in step.
 */
package com.bradedex.ddstudy.player;

import android.view.View;

import com.bradedex.ddstudy.R;

final class AgreementCheckClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

		AgreementCheckClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // The branch reads the value before the toggle below, so pay_phase2_ok_1 ends up
            // paired with unchecked and pay_phase2_ok_2 with checked.
            if (activity.agreementChecked) {
                activity.payPhase1OkButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.pay_phase2_ok_1));
            } else {
                activity.payPhase1OkButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.pay_phase2_ok_2));
            }
            activity.agreementChecked = !activity.agreementChecked;
        }
    }
