package com.bradedex.ddstudy;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.bradedex.ddstudy.player.VideoListFetchThread;

/**
 * Fetches the entry at index 0 of videoList, which is the first related video.
 */
final class PlayItem0Listener implements OnClickListener {

	final VideoPlayActivity activity;

	PlayItem0Listener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		Log.e("我被点击---------","---------");
		if (activity.videoList.size() > 0) {
			new VideoListFetchThread(activity.handler, activity.videoList.get(0).getOneCode(), activity.videoCode, activity).start();
		} else {
			Toast.makeText(activity, "该视频不存在", Toast.LENGTH_SHORT).show();
		}
		// The 101 handler reads videoList.get(selectedIndex), so this must match the index fetched
		// above.
		activity.selectedIndex = 0;
	}

}
