package com.bradedex.ddstudy;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bradedex.ddstudy.player.VideoListFetchThread;

/**
 * Handles a click on the third related item (index 2). When visitNum is 0 it only shows the
 * visit-limit notice. Otherwise it starts VideoListFetchThread with that item's oneCode, the
 * activity's videoCode and its handler, or toasts when fewer than three items exist. Then it hides
 * the four included panels and re-enables the tab buttons.
 */
final class ImagePagerThirdClickListener implements View.OnClickListener {
	
	final ImagePagerActivity activity;
	ImagePagerThirdClickListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Log.e("展示页-==", "3---额，被点了");
		if (activity.visitNum == 0) {
			ImagePagerActivity.showVisitLimit(activity, activity.visitNum);
		} else {
			if (activity.relatedItems.size() > 2) {
				new VideoListFetchThread(activity.handler,
						(activity.relatedItems.get(2)).getOneCode(),
						activity.videoCode, activity).start();
				// The dialog is dismissed as soon as the thread starts, not when the thread's
				// reply arrives.
				activity.loadingDialog.dismissDialog();
			} else {
				Toast.makeText(activity, "该视频不存在", Toast.LENGTH_SHORT).show();
			}
			activity.includeLeft1.setVisibility(View.GONE);
			activity.includeLeft2.setVisibility(View.GONE);
			activity.includeVideoLayout.setVisibility(View.GONE);
			activity.includeLayout.setVisibility(View.GONE);
			ImagePagerActivity.enableTabButtons(activity);
		}
	}
	
}
