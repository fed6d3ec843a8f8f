/*
 * Toggles the terms-agreement flag on each tap and swaps the phase-1 OK button image to match.
 * PayClickListener reads the same flag before it starts payment.
 */
package com.bradedex.ddstudy;

import android.view.View;
import android.view.View.OnClickListener;

final class AgreementToggleListener implements OnClickListener {

	final VideoPlayActivity activity;

	AgreementToggleListener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// The image is chosen from the old value, and then the flag flips. A tap while the flag is
		// true shows ok_1 and leaves it false.
		if (activity.termsChecked) {
			activity.payPhase1OkButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.pay_phase2_ok_1));
		} else {
			activity.payPhase1OkButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.pay_phase2_ok_2));
		}
		activity.termsChecked = !activity.termsChecked;
	}

}
