package com.bradedex.ddstudy;

import android.content.DialogInterface;

/**
 * Dialog button handler that finishes the ImagePagerActivity, whichever button index is passed.
 */
final class ImagePagerDialogFinishListener implements
		DialogInterface.OnClickListener {
	
	final ImagePagerActivity activity;
	
	ImagePagerDialogFinishListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
	
}
