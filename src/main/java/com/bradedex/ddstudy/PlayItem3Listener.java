/*
 * Handles a tap on the related-video entry at index 3. If videoList has that element, it starts a
 * VideoListFetchThread for that item's code; otherwise it toasts that the video is missing.
 */
package com.bradedex.ddstudy;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.bradedex.ddstudy.player.VideoListFetchThread;

final class PlayItem3Listener implements OnClickListener {

	final VideoPlayActivity activity;

	PlayItem3Listener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// size() > 3 guards get(3). With three items or fewer, only the toast appears, but
		// selectedIndex is still set.
		if (activity.videoList.size() > 3) {
			new VideoListFetchThread(activity.handler, activity.videoList.get(3).getOneCode(), activity.videoCode, activity).start();
		} else {
			Toast.makeText(activity, "该视频不存在", Toast.LENGTH_SHORT).show();
		}
		// The 101 handler reads videoList.get(selectedIndex), so this must match index 3 used above.
		activity.selectedIndex = 3;
		Log.e("我被点击---------","---------" + activity.selectedIndex);
	}

}
