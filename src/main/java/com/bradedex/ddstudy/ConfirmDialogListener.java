package com.bradedex.ddstudy;

import android.content.DialogInterface;

/**
 * Confirm button of the paid-video prompt. It closes the loading dialog left open by message 101,
 * then shows the login dialog.
 */
final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final MainMessageHandler messageHandler;

    ConfirmDialogListener(MainMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (messageHandler.activity.loadingProgress != null && messageHandler.activity.loadingProgress.isShowing()) {
            messageHandler.activity.loadingProgress.dismiss();
        }

        messageHandler.activity.showLoginDialog();
    }
}
