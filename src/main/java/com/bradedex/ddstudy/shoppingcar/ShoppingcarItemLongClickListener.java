/*
 * A long press on a normal cart row logs the position and opens the delete dialog with isDabao
 * false, so a confirmed delete looks up the item in normalItems.
 */
package com.bradedex.ddstudy.shoppingcar;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class ShoppingcarItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ShoppingcarActivity activity;

	ShoppingcarItemLongClickListener(ShoppingcarActivity activity) {
		this.activity = activity;
	}

	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		Log.e("shoppingcaractivity---listview---longclick`", (new StringBuilder(String.valueOf(position))).append("-----")
				.append(id).toString());
		ShoppingcarActivity.showDeleteDialog(activity, position, Boolean.valueOf(false));
		// Returning true marks the long press as handled, so the list does not also deliver a
		// regular click for it.
		return true;
	}
}
