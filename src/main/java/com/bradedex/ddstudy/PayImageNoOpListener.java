/*
 * Click listener that does nothing. Attaching it makes the view take clicks with no effect.
 */
package com.bradedex.ddstudy;

import android.view.View;
import android.view.View.OnClickListener;

final class PayImageNoOpListener implements OnClickListener {

	final VideoPlayActivity activity;

	PayImageNoOpListener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
	}
}
