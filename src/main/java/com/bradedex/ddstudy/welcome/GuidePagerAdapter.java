/*
 * Pager adapter over WelcomeActivity.pageViews: each position maps to the view at that list index,
 * added to the ViewPager when instantiated and removed when destroyed. instantiateItem returns the
 * view itself as the page key, so isViewFromObject is a plain identity check. State saving does
 * nothing.
 */
package com.bradedex.ddstudy.welcome;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class GuidePagerAdapter extends PagerAdapter {
  final WelcomeActivity activity;

  GuidePagerAdapter(WelcomeActivity welcomeactivity) {
    super();
    activity = welcomeactivity;
  }

  public final void destroyItem(View view, int i, Object obj) {
    ((ViewPager) view).removeView((View) activity.pageViews.get(i));
  }

  public final void finishUpdate(View view) {
  }

  public final int getCount() {
    // The count follows the list size at call time, which is three pages as WelcomeActivity builds
    // it.
    return activity.pageViews.size();
  }

  public final int getItemPosition(Object obj) {
    return super.getItemPosition(obj);
  }

  public final Object instantiateItem(View view, int i) {
	((ViewPager) view).addView((View) activity.pageViews.get(i));
    return activity.pageViews.get(i);
  }

  public final boolean isViewFromObject(View view, Object obj) {
    return view == obj;
  }

  public final void restoreState(Parcelable parcelable, ClassLoader classloader) {
  }

  public final Parcelable saveState() {
    return null;
  }

  public final void startUpdate(View view) {
  }
}
