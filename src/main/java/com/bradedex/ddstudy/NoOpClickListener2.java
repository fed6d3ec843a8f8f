package com.bradedex.ddstudy;

import android.view.View;
import android.view.View.OnClickListener;

final class NoOpClickListener2 implements OnClickListener {

	final VideoPlayActivity activity;

	NoOpClickListener2(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Empty: a click on the attached view has no effect.
	 */
	@Override
	public void onClick(View arg0) {
	}
}
