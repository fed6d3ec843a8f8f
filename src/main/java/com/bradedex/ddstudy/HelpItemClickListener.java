/*
 * Item click handler for the help list that scrolls the given ScrollView to a page derived from
 * the clicked position.
 */
package com.bradedex.ddstudy;

import android.view.View;
import android.widget.AdapterView;

/**
 * HelpActivity的OnItemClickListener实现。<br />
 * 点击条目时滑动到对应的页。
 *
 */
final class HelpItemClickListener implements AdapterView.OnItemClickListener {
	
	/**
	 * 所属的Activity 
	 */
	final HelpActivity activity;
	
	/**
	 * 滑动容器
	 */
	private final ScrollView scrollView;
	
	HelpItemClickListener(HelpActivity activity, ScrollView scrollView) {
		this.activity = activity;
		this.scrollView = scrollView;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The page is the position plus 2, so the first item (position 0) opens page 2.
		scrollView.scrollToPage(position + 2);
	}
	
}
