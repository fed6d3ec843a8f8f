/*
 * Caches a normal cart row's child views, including its checkbox, so ShoppingcarListAdapter finds
 * them once per inflated row and afterwards reads them back from the row's tag.
 */
package com.bradedex.ddstudy.shoppingcar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class ShoppingcarViewHolder {
	public CheckBox checkBox;
	public ImageView bookPhoto;
	public TextView bookName;
	public TextView originalPrice;
	public TextView discountPrice;
	public View divider;
	final ShoppingcarListAdapter adapter;

	public ShoppingcarViewHolder(ShoppingcarListAdapter adapter) {
		this.adapter = adapter;
	}
}
