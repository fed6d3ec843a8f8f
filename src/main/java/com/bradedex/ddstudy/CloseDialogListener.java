/*
 * Click listener that dismisses the LoginDialog it was built with; LoginDialog attaches it to its
 * back button.
 */
package com.bradedex.ddstudy;

import android.view.View;

final class CloseDialogListener implements View.OnClickListener {
	final LoginDialog dialog;

	CloseDialogListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.dismiss();
		
	}
}
