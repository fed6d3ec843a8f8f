/*
 * Background task that loads the recommended video list for an ImagePagerActivity and reports
 * through the activity's handler. Code 1002 is posted when building the URL, fetching or parsing
 * throws. Code 1003 is posted with the list as the message object when the list is non-empty, and
 * code 1004 when it is empty.
 */
package com.bradedex.ddstudy;

import android.os.Message;
import android.util.Log;

import com.bradedex.ddstudy.player.VideoItemParser;
import com.bradedex.ddstudy.util.HttpUtil;

final class FetchVideoListTask implements Runnable {
	final ImagePagerActivity activity;

	FetchVideoListTask(ImagePagerActivity activity) {
		this.activity = activity;
	}

	/**
	 * 推荐视频列表获取任务，在子任务中完成网络请求并且解析
	 * 
	 */
	public final void run() {

		try {
			// A lessonType of "2" selects action=3 and any other value selects action=1; both
			// append the intent's "vid" extra. A null lessonType throws here, and the catch posts
			// 1002.
			if (this.activity.lessonType.equals("2"))
				this.activity.recommendUrl = "http://www.lessons.example:8080/payByUsertianjin/Client_requestGate.action?gn=5&action=3&vid="
						+ this.activity.getIntent().getStringExtra("vid");
			else
				this.activity.recommendUrl = "http://www.lessons.example:8080/payByUsertianjin/Client_requestGate.action?gn=5&action=1&vid="
						+ this.activity.getIntent().getStringExtra("vid");
			String str = HttpUtil.fetchString(this.activity.recommendUrl);
			VideoItemParser t = new VideoItemParser();
			t.parse(str);
			this.activity.recommendItems = t.getVideoList();
		} catch (Exception e) {
			this.activity.handler.sendEmptyMessage(1002);
			return;
		}

		if (this.activity.recommendItems.size() > 0) {
			Log.e("", this.activity.recommendItems.toString());
			// Message.obtain takes a message from the shared pool instead of allocating a new one.
			Message msg = Message.obtain();
			msg.obj = this.activity.recommendItems;
			msg.what = 1003;
			this.activity.handler.sendMessage(msg);
		} else {
			this.activity.handler.sendEmptyMessage(1004);
		}
	}
}
