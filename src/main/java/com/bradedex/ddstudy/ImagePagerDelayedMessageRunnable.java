/*
 * Sleeps 3 seconds, dismisses the activity's videoLoadingDialog, then posts message 136 to its
 * handler.
 */
package com.bradedex.ddstudy;

import android.os.Message;

/**
 * 等待3秒后加载，再向handler发送136消息
 */
final class ImagePagerDelayedMessageRunnable implements Runnable {
	
	final ImagePagerParseCallback parent;
	ImagePagerDelayedMessageRunnable(ImagePagerParseCallback parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(3000L);
			parent.activity.videoLoadingDialog.dismissDialog();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Sent even if the sleep was interrupted; in that case the dialog is left showing.
		Message msg = new Message();
		msg.what = 136;
		parent.activity.handler.sendMessage(msg);
	}

}
