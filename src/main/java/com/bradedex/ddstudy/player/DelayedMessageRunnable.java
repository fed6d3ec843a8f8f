/*
 * Runs on a worker thread. It waits three seconds, dismisses the activity's loading dialog, then
 * sends message 136 to the activity's uiHandler.
 */
package com.bradedex.ddstudy.player;

import android.os.Message;

final class DelayedMessageRunnable implements Runnable {
    final VideoInfoCallback callback;

    DelayedMessageRunnable(VideoInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {

        try {
            Thread.sleep(3000);
            // An interrupted sleep skips the dismissal, but the message below is still sent.
            callback.activity.loadingDialog.dismissDialog();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Sending through uiHandler hands further work to the handler's own thread.
        Message message = new Message();
        message.what = 136;
        callback.activity.uiHandler.sendMessage(message);

    }
}
