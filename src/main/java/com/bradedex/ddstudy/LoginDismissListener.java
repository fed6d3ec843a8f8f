package com.bradedex.ddstudy;

import android.content.DialogInterface;
import android.util.Log;

final class LoginDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity activity;

    LoginDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * However the dialog closes, the activity's user info is refreshed.
     */
    public final void onDismiss(DialogInterface dialog) {
        this.activity.refreshUserInfo();
        Log.e("注册取消监听。。。", "--------");
    }
}
