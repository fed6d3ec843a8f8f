package com.bradedex.ddstudy.tuijianziyuan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's views for TuiJianGouMaiAdapter. divider and discountText are shown only for items
 * on sale.
 */
public final class TuiJianGouMaiViewHolder {
	final TuiJianGouMaiAdapter adapter;
	public ImageView coverImage;
	public TextView nameText;
	public TextView priceText;
	public TextView discountText;
	public View divider;
	public CheckBox checkBox;

	public TuiJianGouMaiViewHolder(TuiJianGouMaiAdapter adapter) {
		this.adapter = adapter;
	}
}
