/*
 * Register button handler: copies the student id into the dialog, then starts
 * RegisterConfirmThread with the typed code, which reports to the dialog's RegisterHandler.
 */
package com.bradedex.ddstudy;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

final class RegisterOnClickListener implements android.view.View.OnClickListener {
    final RegisterDialog dlgDialog;

	RegisterOnClickListener(RegisterDialog registerdialog) {
		this.dlgDialog = registerdialog;
	}

	@Override
	public final void onClick(View v) {
		dlgDialog.stuId = dlgDialog.stuIdField.getText().toString();

		String codeInput = dlgDialog.codeField.getText().toString();
		Log.e("!!!!in Register", codeInput);
		Log.e("!!!!in Register", "in click");
		// Needs both a prior code request and a non-empty code; otherwise a toast asks the user to
		// get a code first.
		if (dlgDialog.codeRequested && codeInput != null && !codeInput.equals("")) {
			Log.e("!!!!in Register", codeInput);
			new RegisterConfirmThread(dlgDialog.context,
					dlgDialog.handler, dlgDialog.stuId, codeInput).start();
		} else {
			Toast.makeText(dlgDialog.context.getApplicationContext(),
					"请先获取验证码", Toast.LENGTH_SHORT).show();

		}
	}

}
