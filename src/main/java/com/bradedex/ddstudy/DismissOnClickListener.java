/*
 * Dialog button listener for MainActivity that only dismisses the dialog it was clicked in,
 * leaving the activity open.
 */
package com.bradedex.ddstudy;

import android.content.DialogInterface;

final class DismissOnClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

	DismissOnClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
