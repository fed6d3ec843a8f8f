/*
 * Runnable that fetches the related-video list for the intent's vid, parses it with
 * VideoItemParser and stores it in activity.videoList. It then tells the handler the result: 1002
 * on any exception, 1003 with the list in obj when it has items, or 1004 when it is empty.
 */
package com.bradedex.ddstudy;

import android.os.Message;
import android.util.Log;

import com.bradedex.ddstudy.player.VideoItemParser;
import com.bradedex.ddstudy.util.HttpUtil;

final class VideoListLoader implements Runnable {

	final VideoPlayActivity activity;

	VideoListLoader(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			String jsonStr = HttpUtil.fetchString("http://www.edu-portal.example:8080/payByUsertianjin/Client_requestGate.action?gn=5&action=1&vid=" + activity.getIntent().getStringExtra("vid"));
			VideoItemParser videoItemParser = new VideoItemParser();
			videoItemParser.parse(jsonStr);
			activity.videoList = videoItemParser.getVideoList();
			Log.e("相关视频解析----vike", activity.videoList.toString());
		} catch (Exception e) {
			// Returning here skips the size check, and videoList keeps whatever value it had
			// before this call.
			activity.handler.sendEmptyMessage(1002);
			return;
		}
		if (activity.videoList.size() > 0) {
			Message message = Message.obtain();
			message.obj = activity.videoList;
			message.what = 1003;
			activity.handler.sendMessage(message);
		} else {
			activity.handler.sendEmptyMessage(1004);
		}
	}

}
