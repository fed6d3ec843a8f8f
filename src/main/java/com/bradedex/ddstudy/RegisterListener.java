/*
 * Register click handler: it dismisses the LoginDialog first and then notifies the dialog's
 * ResultCallback through onFinished.
 */
package com.bradedex.ddstudy;

import android.view.View;

final class RegisterListener implements View.OnClickListener {
	final LoginDialog dialog;

	RegisterListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		   dialog.dismiss();
		   dialog.callback.onFinished();
	}
}
