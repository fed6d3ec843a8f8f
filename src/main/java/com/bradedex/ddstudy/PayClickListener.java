package com.bradedex.ddstudy;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

final class PayClickListener implements OnClickListener {

	final VideoPlayActivity activity;

	PayClickListener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		// termsChecked is the flag that AgreementToggleListener flips. Payment proceeds only
		// while it is true.
		if (!activity.termsChecked) {
			Toast.makeText(activity.getApplicationContext(), "请勾选服务条款", Toast.LENGTH_SHORT).show();
		} else {
			// Disabled before the requests start so further taps start no second pair.
			activity.payPhase1Button.setEnabled(false);
			activity.showProgressDialog();
			new BookInfoTask(activity).execute(new String[] { "" });
		}
	}

}
