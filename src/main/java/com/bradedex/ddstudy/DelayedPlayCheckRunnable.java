/*
 * Waits 5 s on a background thread, closes the lesson loading dialog, then sends 136 to the
 * activity's handler.
 */
package com.bradedex.ddstudy;

import android.os.Message;

final class DelayedPlayCheckRunnable implements Runnable {
	final VideoInfoCallback owner;

	DelayedPlayCheckRunnable(VideoInfoCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
	    try {
	        Thread.sleep(5000L);
	        owner.activity.lessonLoadingDialog.dismissDialog();
	    } catch (InterruptedException e) {
	        e.printStackTrace();
	    }
	    Message localmessage = new Message();
	    localmessage.what = 136;
	    owner.activity.handler.sendMessage(localmessage);
	}
}
