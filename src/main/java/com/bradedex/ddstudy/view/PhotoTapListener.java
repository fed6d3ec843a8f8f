package com.bradedex.ddstudy.view;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * @ClassName: PhotoTapListener
 */
final class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

	/**
	 * Keeps the fragment that registers it in onCreateView.
	 */
	final ImageDetailFragment fragment; 
    PhotoTapListener(ImageDetailFragment imageDetailFragment) {
    	fragment = imageDetailFragment;
	}

	/**
	 * A tap on the photo does nothing.
	 */
	@Override
	public void onPhotoTap(View view, float x, float y) {
	}
}
