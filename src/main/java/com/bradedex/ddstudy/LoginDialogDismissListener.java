/*
 * When the login dialog closes, for any reason, the welcome label is rebuilt from the user name
 * stored in UserSession at that moment. The label therefore shows whoever logged in while the
 * dialog was open.
 */
package com.bradedex.ddstudy;

import android.content.DialogInterface;

import com.bradedex.ddstudy.util.UserSession;

final class LoginDialogDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity activity;

    LoginDialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onDismiss(DialogInterface dialog) {
        this.activity.userInfoTv.setText("欢迎您:" + UserSession.getInstance(this.activity).getUserName());
    }
}
