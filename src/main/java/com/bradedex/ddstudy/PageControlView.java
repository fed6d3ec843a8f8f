/*
 * Linear layout that acts as a page change listener. On each change it removes all of its child
 * views and logs the current and total page numbers.
 */
package com.bradedex.ddstudy;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

public class PageControlView extends LinearLayout implements PageChangeListener {
	private Context context;

	public PageControlView(Context context) {
		super(context);
		this.context = context;
	}

	public PageControlView(Context context, AttributeSet set) {
		super(context, set);
		this.context = context;
	}

	@Override
	public final void onPageChanged(int current, int total) {
		removeAllViews();
		Log.e("num", "current:" + current + " total:" + total);
	}
}
