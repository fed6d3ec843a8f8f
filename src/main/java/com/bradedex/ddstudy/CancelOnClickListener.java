/*
 * Button listener for a dialog shown from PersonalActivity; its click handler keeps a reference to
 * the activity but takes no action.
 */
package com.bradedex.ddstudy;

import android.content.DialogInterface;

final class CancelOnClickListener implements DialogInterface.OnClickListener {
    final PersonalActivity activity;

	CancelOnClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
