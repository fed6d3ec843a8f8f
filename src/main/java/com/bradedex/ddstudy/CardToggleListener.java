package com.bradedex.ddstudy;

import android.view.View;
import android.view.View.OnClickListener;

final class CardToggleListener implements OnClickListener {

	final VideoPlayActivity activity;

	CardToggleListener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// While cardChecked is true, a tap shows ok_1 and locks cardEdit. Otherwise it shows ok_2 and
		// unlocks it. The flag flips last.
		if (activity.cardChecked) {
			activity.payPhase2OkButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.pay_phase2_ok_1));
			activity.cardEdit.setEnabled(false);
		} else {
			activity.payPhase2OkButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.pay_phase2_ok_2));
			activity.cardEdit.setEnabled(true);
		}
		activity.cardChecked = !activity.cardChecked;
	}

}
