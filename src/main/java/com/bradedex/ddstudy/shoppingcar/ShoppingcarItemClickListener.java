/*
 * Row click listener that only logs the tapped position and row id; tapping a cart row changes
 * nothing else.
 */
package com.bradedex.ddstudy.shoppingcar;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class ShoppingcarItemClickListener implements AdapterView.OnItemClickListener {
	final ShoppingcarActivity activity;

	ShoppingcarItemClickListener(ShoppingcarActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Log.e("ShoppingcarActivity_listview_onclick-", (new StringBuilder(String.valueOf(position))).append("---").append(id).toString());
	}
}
