/*
 * Exit button of the update prompt from VersionCheckTask; it closes the task's MainActivity
 * instead of updating.
 */
package com.bradedex.ddstudy;

import android.content.DialogInterface;

final class ExitOnClickListener implements DialogInterface.OnClickListener {
    final VersionCheckTask task;

	ExitOnClickListener(VersionCheckTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        task.activity.finish();
	}
}
