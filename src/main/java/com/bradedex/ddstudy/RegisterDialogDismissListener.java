/*
 * Dismiss listener that hands control to MainActivity.refreshUserInfo and then logs; it keeps no
 * state besides the activity.
 */
package com.bradedex.ddstudy;

import android.content.DialogInterface;
import android.util.Log;

final class RegisterDialogDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity activity;

    RegisterDialogDismissListener(MainActivity activity) {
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
