package com.bradedex.ddstudy.shoppingcar;

import android.view.View;
import android.widget.AdapterView;

final class ShoppingcarDeleteLongClickListener implements AdapterView.OnItemLongClickListener {
	final ShoppingcarActivity activity;

	ShoppingcarDeleteLongClickListener(ShoppingcarActivity activity) {
		this.activity = activity;
	}

	public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
		ShoppingcarActivity.showDeleteDialog(activity, i, Boolean.valueOf(true));
		return true;
	}
}
