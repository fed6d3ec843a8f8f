package com.bradedex.ddstudy.shoppingcar;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class ShoppingcarItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ShoppingcarActivity activity;

	ShoppingcarItemLongClickListener(ShoppingcarActivity activity) {
		this.activity = activity;
	}

	public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
		Log.e("shoppingcaractivity---listview---longclick`", (new StringBuilder(String.valueOf(i))).append("-----")
				.append(l).toString());
		ShoppingcarActivity.showDeleteDialog(activity, i, Boolean.valueOf(false));
		return true;
	}
}
