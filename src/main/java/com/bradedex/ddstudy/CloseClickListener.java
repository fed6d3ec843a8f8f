/*
 * Closes the hosting VideoPlayActivity when the attached view is clicked.
 */
package com.bradedex.ddstudy;

import android.view.View;
import android.view.View.OnClickListener;

final class CloseClickListener implements OnClickListener {

	final VideoPlayActivity activity;

	CloseClickListener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
