/*
 * Keeps WelcomeActivity's pager state: scroll-state changes set its userScrolling flag, and page
 * selection shows goButton only on page index 2 and hides it on every other page.
 */
package com.bradedex.ddstudy.welcome;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final WelcomeActivity activity;

	PageChangeListener(WelcomeActivity welcomeactivity) {
		activity = welcomeactivity;
	}

	public final void onPageScrollStateChanged(int i) {
		switch (i) {
		default:
			break;

		case ViewPager.SCROLL_STATE_IDLE:
			activity.guidePager.getCurrentItem();
			activity.guidePager.getAdapter().getCount();
			// Idle and settling both set the flag true; only dragging sets it false.
			activity.userScrolling = true;
			break;

		case ViewPager.SCROLL_STATE_DRAGGING:
			activity.userScrolling = false;
			break;

		case ViewPager.SCROLL_STATE_SETTLING:
			activity.userScrolling = true;
			break;
		}
	}

	public final void onPageScrolled(int i, float f, int j) {
	}

	public final void onPageSelected(int i) {
		Log.e("onPageSelected", (new StringBuilder()).append(i).toString());
		 // With the three pages WelcomeActivity builds, index 2 is the last one.
		 if(i==2){
			 activity.goButton.setVisibility(View.VISIBLE);
		 }else{
			 activity.goButton.setVisibility(View.GONE);
		 }
	}
}
