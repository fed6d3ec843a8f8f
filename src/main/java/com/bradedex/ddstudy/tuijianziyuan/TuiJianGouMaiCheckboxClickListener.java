/*
 * Each click flips the Boolean kept for its row in the map shared through TuiJianGouMaiAdapter's
 * static getter, stores it back through the static setter, and logs the change.
 */
package com.bradedex.ddstudy.tuijianziyuan;

import android.util.Log;
import android.view.View;

/**
 * Toggles the tick for one row position in TuiJianGouMaiAdapter's shared map.
 */
final class TuiJianGouMaiCheckboxClickListener implements View.OnClickListener {
	final TuiJianGouMaiAdapter adapter;
	/**
	 * Fixed when the listener is made, so each row needs its own listener.
	 */
	private final int position;

	TuiJianGouMaiCheckboxClickListener(TuiJianGouMaiAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// The map must already hold a Boolean for this position, because the cast unboxes it.
		if ((Boolean) TuiJianGouMaiAdapter.getCheckedMap().get(position)) {
			TuiJianGouMaiAdapter.getCheckedMap().put(position, false);
			TuiJianGouMaiAdapter.setCheckedMap(TuiJianGouMaiAdapter.getCheckedMap());
			Log.e("---------", "1");
		} else {
			TuiJianGouMaiAdapter.getCheckedMap().put(position, true);
			TuiJianGouMaiAdapter.setCheckedMap(TuiJianGouMaiAdapter.getCheckedMap());
			Log.e("---------", "2");
		}

		Log.e("checkbox_onclick--", position + "---");

	}
}
