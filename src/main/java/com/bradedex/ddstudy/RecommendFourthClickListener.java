/*
 * Opens the fourth related or recommended item, index 3.
 */
package com.bradedex.ddstudy;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bradedex.ddstudy.player.VideoListFetchThread;

final class RecommendFourthClickListener implements View.OnClickListener {

	RecommendFourthClickListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	/**
	 * 相关视频、推荐视频列表的点击相应方法
	 * 
	 */
	final ImagePagerActivity activity;

	public final void onClick(View v) {
		Log.e("", "---------," + activity.mediaType);
		// mediaType must be set and lessonType equal "2". Either related-item branch then opens
		// MainActivity with the item's bid.
		if (activity.mediaType != null && activity.lessonType.equals("2")) {
			if (activity.relatedItems != null && activity.relatedItems.size() > 3 && activity.relatedItems.get(3).getBid() != null
					&& activity.relatedItems.get(3).getBid().equals("-1")) {
				Intent intent = new Intent(activity, MainActivity.class);
				intent.putExtra("bid",
						activity.relatedItems.get(3).getBid());
				activity.startActivity(intent);
			} else if (activity.relatedItems != null && activity.relatedItems.size() > 3) {
				Intent intent = new Intent(activity,
						MainActivity.class);
				intent.putExtra("bid",
						activity.relatedItems.get(3).getBid());
				activity.startActivity(intent);
			} else {
				Toast.makeText(activity, "该视频不存在",
						Toast.LENGTH_SHORT).show();
			}
		} else if (activity.recommendItems.size() > 3) {
			(new VideoListFetchThread(activity.handler, activity.recommendItems.get(3)
					.getOneCode(), activity.videoCode, activity)).start();
			// The loading dialog is closed as soon as the thread starts, before any reply arrives.
			activity.loadingDialog.dismissDialog();
		} else {
			Toast.makeText(activity, "该视频不存在",
					Toast.LENGTH_SHORT).show();
		}
	}
}
