/*
 * Dialog button listener that finishes the whole MainActivity, not just the dialog, when the
 * button is clicked.
 */
package com.bradedex.ddstudy;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

	FinishOnClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
