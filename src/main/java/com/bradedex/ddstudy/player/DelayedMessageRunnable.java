package com.bradedex.ddstudy.player;

import android.os.Message;

/**
 * Runs off the main thread. It waits three seconds, dismisses loading, then posts message 136 to
 * uiHandler.
 */
final class DelayedMessageRunnable implements Runnable {
    final VideoInfoCallback activity;

    DelayedMessageRunnable(VideoInfoCallback activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        try {
            Thread.sleep(3000);
            activity.activity.loadingDialog.dismissDialog();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Message message = new Message();
        message.what = 136;
        activity.activity.uiHandler.sendMessage(message);

    }
}
