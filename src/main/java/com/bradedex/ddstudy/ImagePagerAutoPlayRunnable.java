/*
 * Runs on its own thread and posts message 0 to the activity's handler every 5 seconds while the
 * activity's alive flag is true.
 */
package com.bradedex.ddstudy;

import android.os.Message;

/**
 * 每5秒向handler发送一次自动播放消息
 */
final class ImagePagerAutoPlayRunnable implements Runnable {
	
	final ImagePagerActivity activity;
	
	ImagePagerAutoPlayRunnable(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// alive is checked only between cycles, so after it turns false one more message may still
		// be sent.
		while (activity.alive) {
			try {
				Thread.sleep(5000L);
				Message msg = new Message();
				msg.what = 0;
				activity.handler.sendMessage(msg);
				continue;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
