/*
 * Starts PaymentCheckTask, which checks the outTradeNo stored by PayTask, and then hides pay
 * phases 1 and 3.
 */
package com.bradedex.ddstudy;

import android.view.View;
import android.view.View.OnClickListener;

final class PaymentDoneListener implements OnClickListener {

	final VideoPlayActivity activity;

	PaymentDoneListener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Both pay views are hidden without waiting for PaymentCheckTask's result.
		new PaymentCheckTask(activity).execute(new String[0]);
		activity.payPhase1View.setVisibility(View.GONE);
		activity.payPhase3View.setVisibility(View.GONE);
	}

}
