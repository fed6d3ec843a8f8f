/*
 * Opens the third item, index 2. The related item is used only when its bid is "-1"; otherwise the
 * recommended item at the same index is fetched.
 */
package com.bradedex.ddstudy;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bradedex.ddstudy.player.VideoListFetchThread;

final class RecommendThirdClickListener implements View.OnClickListener {

	RecommendThirdClickListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	/**
	 * 相关视频、推荐视频列表的点击相应方法
	 * 
	 */
	final ImagePagerActivity activity;

	public final void onClick(View v) {
		Log.e("", "---------");
		// When relatedItems is null, holds two or fewer items, or item 2 has another bid, control
		// falls to the recommendItems branch.
		if (activity.relatedItems != null && activity.relatedItems.size() > 2 && activity.relatedItems.get(2).getBid() != null
				&& activity.relatedItems.get(2).getBid().equals("-1")) {
			if (activity.relatedItems.size() > 2) {
				(new VideoListFetchThread(activity.handler,
							activity.relatedItems.get(2).getOneCode(), activity.videoCode,
							activity)).start();
				activity.loadingDialog.dismissDialog();
			} else {
				Toast.makeText(activity, "该视频不存在", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			// recommendItems must not be null. With fewer than three entries, only the toast
			// shows.
			if (activity.recommendItems.size() > 2) {
				(new VideoListFetchThread(activity.handler,
							activity.recommendItems.get(2).getOneCode(), activity.videoCode,
							activity)).start();
				activity.loadingDialog.dismissDialog();
			} else {
				Toast.makeText(activity,
						"该视频不存在", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
