/*
 * Update button of the version prompt: opens the URL from the task's VersionBean with an
 * ACTION_VIEW intent, then finishes MainActivity. It relies on versionInfo being set, which
 * onPostExecute checks before it builds this button.
 */
package com.bradedex.ddstudy;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UpdateOnClickListener implements DialogInterface.OnClickListener {
    final VersionCheckTask task;

	UpdateOnClickListener(VersionCheckTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(task.versionInfo.getUrl());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        task.activity.startActivity(it);
        task.activity.finish();
    }
}
