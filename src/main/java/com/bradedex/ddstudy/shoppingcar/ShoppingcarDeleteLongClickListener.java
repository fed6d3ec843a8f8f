/*
 * A long press on a bundle row opens the delete dialog with isDabao true, so a confirmed delete
 * looks up the item in dabaoItems.
 */
package com.bradedex.ddstudy.shoppingcar;

import android.view.View;
import android.widget.AdapterView;

final class ShoppingcarDeleteLongClickListener implements AdapterView.OnItemLongClickListener {
	final ShoppingcarActivity activity;

	ShoppingcarDeleteLongClickListener(ShoppingcarActivity activity) {
		this.activity = activity;
	}

	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		ShoppingcarActivity.showDeleteDialog(activity, position, Boolean.valueOf(true));
		return true;
	}
}
