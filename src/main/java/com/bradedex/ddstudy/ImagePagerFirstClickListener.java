package com.bradedex.ddstudy;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

/**
 * Handles a click on the first related item. When visitNum is 0 it only shows the visit-limit
 * notice. Otherwise it shows the viewPager if relatedItems is non-empty, or toasts that the video
 * does not exist, then hides the four included panels and re-enables the tab buttons.
 */
final class ImagePagerFirstClickListener implements View.OnClickListener {
	
	final ImagePagerActivity activity;
	
	ImagePagerFirstClickListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Log.e("展示页-==", "1---额，被点了");
		if (activity.visitNum == 0) {
			ImagePagerActivity.showVisitLimit(activity, activity.visitNum);
		} else {
			// relatedItems must be non-null here; ImagePagerHandler assigns it on message 257.
			if (activity.relatedItems.size() > 0) {
				activity.viewPager.setVisibility(View.VISIBLE);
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
