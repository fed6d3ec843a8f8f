package com.bradedex.ddstudy;

import android.content.DialogInterface;
import android.content.Intent;

final class WirelessSettingsOnClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

	WirelessSettingsOnClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
