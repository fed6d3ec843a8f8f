/*
 * Dialog button handler that opens the system wireless settings screen from MainActivity.
 */
package com.bradedex.ddstudy;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class WirelessSettingsOnClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

	WirelessSettingsOnClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
