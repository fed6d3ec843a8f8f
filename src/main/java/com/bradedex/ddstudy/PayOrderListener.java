package com.bradedex.ddstudy;

import android.view.View;
import android.view.View.OnClickListener;

final class PayOrderListener implements OnClickListener {

	final VideoPlayActivity activity;

	PayOrderListener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// execute returns at once, so showProgressDialog runs before PayTask finishes.
		new PayTask(activity).execute(new String[] { "" });
		activity.showProgressDialog();
	}

}
