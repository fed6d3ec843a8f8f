/*
 * Holds a list row's cover image, title text and badge views for ShujiListAdapter, stored as the
 * row's tag so recycled rows skip findViewById.
 */
package com.bradedex.ddstudy;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
	public ImageView coverImage;
	public TextView pages;
	public ImageView freeBadge;
	final ShujiListAdapter adapter;

	public ViewHolder(ShujiListAdapter adapter) {
		this.adapter = adapter;
	}
}
