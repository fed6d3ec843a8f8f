/*
 * Toggles the selection flag of one normal cart row in the static map shared with
 * ShoppingcarListAdapter, whose getView creates one listener per bound row with that row's
 * position.
 */
package com.bradedex.ddstudy.shoppingcar;

import android.util.Log;
import android.view.View;

final class ShoppingcarCheckboxClickListener implements View.OnClickListener {
	private final int position;
	final ShoppingcarListAdapter adapter;

	ShoppingcarCheckboxClickListener(ShoppingcarListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		// Unboxing needs an entry for this position; the adapter's constructor puts false for
		// every position of its list.
		if (((Boolean) ShoppingcarListAdapter.checkStates.get(Integer
				.valueOf(this.position))).booleanValue()) {
			ShoppingcarListAdapter.checkStates.put(Integer.valueOf(this.position),
					Boolean.valueOf(false));
			ShoppingcarListAdapter
					.setCheckStates(ShoppingcarListAdapter.checkStates);
		} else {
			ShoppingcarListAdapter.checkStates.put(Integer.valueOf(this.position),
					Boolean.valueOf(true));
			ShoppingcarListAdapter
					.setCheckStates(ShoppingcarListAdapter.checkStates);
		}
		Log.e("checkbox_onclick--", (new StringBuilder(String.valueOf(position)))
				.append("---").toString());
	}
}
