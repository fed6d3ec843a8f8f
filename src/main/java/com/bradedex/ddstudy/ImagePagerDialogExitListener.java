package com.bradedex.ddstudy;

import android.content.DialogInterface;

/**
 * Dialog button handler that finishes the ImagePagerActivity, whichever button index is passed.
 */
final class ImagePagerDialogExitListener implements
		DialogInterface.OnClickListener {
	
	final ImagePagerActivity activity;
	
	ImagePagerDialogExitListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
	
}
