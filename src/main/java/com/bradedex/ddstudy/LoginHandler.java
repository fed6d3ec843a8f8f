/*
 * Applies login and password-recovery results to the LoginDialog on the handler's thread. Code
 * 1001 carries a LoginRegBean: flag "1" saves the dialog's username and password in UserSession
 * and dismisses the dialog, and any other flag toasts the bean's status message. Code 1002 hides
 * the progress bar and shows a toast, 2001 opens an alert, and 2002 shows a toast. Unlisted codes
 * are ignored.
 */
package com.bradedex.ddstudy;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bradedex.ddstudy.model.LoginRegBean;
import com.bradedex.ddstudy.util.UserSession;

final class LoginHandler extends Handler {
	final LoginDialog dialog;

	LoginHandler(LoginDialog dialog) {
		this.dialog = dialog;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			// Hidden before the flag check, so success and failure both end the busy state.
			dialog.progressBar.setVisibility(View.GONE);
			LoginRegBean user = (LoginRegBean) msg.obj;

			Log.e("login", user.toString());
			if ("1".equals(user.getFlag())) {
				// Credentials are saved only after a "1" flag, so a rejected login leaves the
				// stored values unchanged.
				UserSession.getInstance(dialog.context).setUserName(dialog.username);
				UserSession.getInstance(dialog.context).setPassword(dialog.password);
				dialog.dismiss();
			} else {
				Toast.makeText(dialog.context, user.getStatusMessage(), Toast.LENGTH_LONG).show();
			}
			break;
		case 1002:
			dialog.progressBar.setVisibility(View.GONE);
			Toast.makeText(dialog.context, "", Toast.LENGTH_LONG).show();
			break;
		case 2001:
			new AlertDialog.Builder(dialog.context).setTitle("")
					.setMessage("密码将发送到您的手机，请注意查收。如未收到短信，请拨打客服电话4000-0000-00，我们将竭诚为您服务").setNegativeButton("", null).show();
			break;
		case 2002:

			Toast.makeText(dialog.context, "", Toast.LENGTH_SHORT).show();
			break;
		}

	}
}
