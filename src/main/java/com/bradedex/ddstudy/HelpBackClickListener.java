/*
 * Click handler that closes the activity it was built with by calling finish; the clicked view is
 * ignored.
 */
package com.bradedex.ddstudy;

import android.app.Activity;
import android.view.View;

/**
 * HelpActivity的OnClickListener实现。<br />
 * 点击时关闭界面。
 *
 */
final class HelpBackClickListener implements View.OnClickListener {
	
	/**
	 * 所属的Activity 
	 */
	final Activity activity;
	
	HelpBackClickListener(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
