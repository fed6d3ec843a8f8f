package com.bradedex.ddstudy.view;

import uk.co.senab.photoview.h;

/**
 * @ClassName: PhotoTapListener
 */
final class PhotoTapListener implements h {

	/**
	 * Keeps the fragment that registers it in onCreateView.
	 */
	final ImageDetailFragment fragment; 
    PhotoTapListener(ImageDetailFragment imageDetailFragment) {
    	fragment = imageDetailFragment;
	}
}
