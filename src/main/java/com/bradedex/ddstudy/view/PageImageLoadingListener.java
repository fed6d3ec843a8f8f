package com.bradedex.ddstudy.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Shows the fragment's progress bar while its page image loads, and hides it when loading ends
 * either way; a loaded image is given to the zoom attacher.
 */
final class PageImageLoadingListener extends
		com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	final ImageDetailFragment fragment;

	PageImageLoadingListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		fragment.loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		fragment.loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		fragment.loadingBar.setVisibility(View.GONE);
		fragment.photoViewAttacher.update();
	}
}
