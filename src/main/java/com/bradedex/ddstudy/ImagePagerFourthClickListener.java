package com.bradedex.ddstudy;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

/**
 * Handles a click on the fourth related item (index 3). If that item exists, it opens MainActivity
 * with the item's bid and finishes this activity; if not, it toasts that the video does not exist.
 * Either way it then hides the four included panels, re-enables the tab buttons and dismisses
 * loadingDialog. Unlike the other item listeners, it does not check visitNum.
 */
final class ImagePagerFourthClickListener implements View.OnClickListener {
	
	final ImagePagerActivity activity;
	ImagePagerFourthClickListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Log.e("展示页-==", "4---额，被点了"
				+ (activity.relatedItems.size() > 3 ? activity.relatedItems.get(3)
						.getBid() : null));
		// The "-1" branch and the general branch build the same intent, so any item at index 3
		// leads to MainActivity.
		if (activity.relatedItems.size() > 3 && activity.relatedItems.get(3)
				.getBid() != null
				&& activity.relatedItems.get(3)
						.getBid()
						.equals("-1")) {
			Intent intent = new Intent(
					activity, MainActivity.class);
			intent.putExtra(
					"bid",
					activity.relatedItems
							.get(3).getBid());
			activity.startActivity(intent);
			activity.finish();
		} else if (activity.relatedItems.size() > 3) {
			Intent intent = new Intent(
					activity, MainActivity.class);
			intent.putExtra(
					"bid",
					activity.relatedItems
							.get(3).getBid());
			activity.startActivity(intent);
			activity.finish();
		} else {
			Toast.makeText(activity, "该视频不存在", Toast.LENGTH_SHORT).show();
		}
		// These still run after finish, because finish does not end the rest of onClick.
		activity.includeLeft1
				.setVisibility(View.GONE);
		activity.includeLeft2
				.setVisibility(View.GONE);
		activity.includeVideoLayout
				.setVisibility(View.GONE);
		activity.includeLayout
				.setVisibility(View.GONE);
		ImagePagerActivity.enableTabButtons(activity);
		activity.loadingDialog.dismissDialog();
	}

	
}
