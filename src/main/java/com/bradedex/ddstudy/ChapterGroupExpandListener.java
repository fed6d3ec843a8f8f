package com.bradedex.ddstudy;

import android.widget.ExpandableListView;

/**
 * ZhangJieActivity's OnGroupExpandListener. ZhangJieGroupClickListener does the expanding and
 * collapsing itself, so nothing is left to do here.
 */
final class ChapterGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final ZhangJieActivity activity;

	ChapterGroupExpandListener(ZhangJieActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGroupExpand(int groupPosition) {
	}
}
