/*
 * Waits five seconds off the main thread, then sends what 136 to the activity handler. The
 * handler's 136 branch decrypts the video and starts playback.
 */
package com.bradedex.ddstudy;

import android.os.Message;

final class DelayedPlayRunnable implements Runnable {

	final VideoParseCallback callback;
	
	DelayedPlayRunnable(VideoParseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			// An interrupt only cuts the wait short. The message is still sent.
			Thread.sleep(5000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Message msg = new Message();
		msg.what = 136;
		callback.activity.handler.sendMessage(msg);
	}

}
