/*
 * Dialog button handler that deletes both the decrypted temp file and the downloaded video file,
 * then closes the activity.
 */
package com.bradedex.ddstudy;

import android.content.DialogInterface;

final class DeleteFilesDialogListener implements android.content.DialogInterface.OnClickListener {

	final VideoPlayActivity activity;
	
	DeleteFilesDialogListener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// File.delete returns false for a missing file, so a file that was never created does not
		// stop finish from running.
		activity.tempFile.delete();
		activity.videoFile.delete();
		activity.finish();
	}

}
