/*
 * Click handler that shows a short "under construction" toast through the activity's application
 * context, whatever view was clicked.
 */
package com.bradedex.ddstudy;

import android.view.View;
import android.widget.Toast;

/**
 * HelpActivity无法完成的功能OnClickListener实现。
 *
 */
final class HelpUnderConstructionListener implements View.OnClickListener {

	/**
	 * 所属的Activity 
	 */
	final HelpActivity activity;
	
	HelpUnderConstructionListener(HelpActivity activity) {
		this.activity = activity;
	}

	/**
	 * 固定提示“建设中”。
	 * @param v
	 */
	@Override
	public final void onClick(View v) {
		Toast.makeText(activity.getApplicationContext(), "建设中", Toast.LENGTH_SHORT)
				.show();
	}

}
