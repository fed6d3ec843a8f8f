/*
 * Login button handler. It copies both fields into the dialog and rejects empty input, or a
 * username that is not nine characters, with a toast. Otherwise it shows the progress bar, starts
 * a LoginThread that posts back to the dialog's handler, and hides the soft keyboard.
 */
package com.bradedex.ddstudy;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

final class LoginClickListener implements View.OnClickListener {
	final LoginDialog dialog;

	LoginClickListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		// Stored on the dialog because LoginHandler later writes these same values into
		// UserSession when login succeeds.
		dialog.username = dialog.usernameEdit.getText().toString();
		dialog.password = dialog.passwordEdit.getText().toString();
		if ("".equals(dialog.username) || "".equals(dialog.password)) {
			Toast.makeText(dialog.context,
					"用户名或密码不能为空", Toast.LENGTH_LONG).show();
		} else if (dialog.username.length() != 9) {
			Toast.makeText(dialog.context,
					"请输入正确的9位用户名", Toast.LENGTH_SHORT).show();
		} else {
			dialog.progressBar.setVisibility(View.VISIBLE);
			(new LoginThread(dialog.context, dialog.handler,
					dialog.username, dialog.password)).start();
			((InputMethodManager) dialog.context.getSystemService(
					Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

	}
}
