package com.bradedex.ddstudy.tuijianziyuan;

import android.util.Log;
import android.view.View;

/**
 * Toggles the tick for one row position in ShoppingCarAdapter's shared map.
 */
final class ShoppingCarItemClickListener implements View.OnClickListener {
	final ShoppingCarAdapter adapter;
	private final int position;

	ShoppingCarItemClickListener(ShoppingCarAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Flips the stored value rather than reading the checkbox state. The map must already have
		// an entry for this position.
		if ((Boolean) ShoppingCarAdapter.getCheckedMap().get(position)) {
			ShoppingCarAdapter.getCheckedMap().put(position, false);
			ShoppingCarAdapter.setCheckedMap(ShoppingCarAdapter.getCheckedMap());
			Log.e("---------", "1");
		} else {
			ShoppingCarAdapter.getCheckedMap().put(position, true);
			ShoppingCarAdapter.setCheckedMap(ShoppingCarAdapter.getCheckedMap());
			Log.e("---------", "2");
		}

		Log.e("checkbox_onclick--", position + "---");

	}
}
