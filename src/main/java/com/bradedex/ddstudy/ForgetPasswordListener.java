/*
 * Forgot-password click handler. A username of exactly nine characters starts a FindPasswordThread
 * that reports to the dialog's handler. Any other input, including an empty field, only shows a
 * toast asking for a correct username.
 */
package com.bradedex.ddstudy;

import android.view.View;
import android.widget.Toast;

final class ForgetPasswordListener implements View.OnClickListener {
	final LoginDialog dialog;

	ForgetPasswordListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		String str = dialog.usernameEdit.getEditableText().toString();
		if (!str.equals("") && str.length() == 9) {
			(new FindPasswordThread(dialog.handler, str)).start();
		} else {
			Toast.makeText(dialog.context,
					"请输入正确的用户名",
					Toast.LENGTH_SHORT).show();
		}
	}
}
