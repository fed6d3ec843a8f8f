/*
 * Caches the cover image and the name and price TextViews of one DaBaoAdapter row, so reused rows
 * skip findViewById.
 */
package com.bradedex.ddstudy.tuijianziyuan;

import android.widget.ImageView;
import android.widget.TextView;

public final class DaBaoViewHolder {
	final DaBaoAdapter adapter;
	public ImageView coverImage;
	public TextView nameText, priceText;

	public DaBaoViewHolder(DaBaoAdapter adapter) {
		this.adapter = adapter;
	}
}
