/*
 * Supplies pages for a ViewPager. Each position maps to the string at that index of the list,
 * wrapped in a new ImageDetailFragment.
 */
package com.bradedex.ddstudy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bradedex.ddstudy.view.ImageDetailFragment;

import java.util.List;

/**
 * Pager adapter that creates an ImageDetailFragment for each string in the list.
 */
final class ImagePagerAdapter extends FragmentStatePagerAdapter {
	final ImagePagerActivity activity;
	private List items;

	public ImagePagerAdapter(ImagePagerActivity activity, FragmentManager fragmentManager, List data) {
		super(fragmentManager);
		this.activity = activity;
		this.items = data;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages, so the pager shows nothing instead of throwing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Elements must be Strings; any other type fails this cast with a ClassCastException.
		String data = (String) items.get(position);
		return ImageDetailFragment.newInstance(data);
	}

}
