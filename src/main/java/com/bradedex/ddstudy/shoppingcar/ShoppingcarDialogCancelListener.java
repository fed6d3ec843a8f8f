/*
 * Dialog button listener that writes a log line when tapped and changes no activity state.
 */
package com.bradedex.ddstudy.shoppingcar;

import android.content.DialogInterface;
import android.util.Log;

final class ShoppingcarDialogCancelListener implements
		DialogInterface.OnClickListener {
	final ShoppingcarActivity activity;

	ShoppingcarDialogCancelListener(ShoppingcarActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		Log.e("alertdialog---quxiao---click", "---------");
	}
}
