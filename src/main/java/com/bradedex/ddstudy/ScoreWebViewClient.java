/*
 * Keeps every link tapped in the points history page inside the same WebView.
 */
package com.bradedex.ddstudy;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the points history's links inside JiFenChaXunActivity's WebView.
 */
final class ScoreWebViewClient extends WebViewClient {
	final JiFenChaXunActivity activity;

	ScoreWebViewClient(JiFenChaXunActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true tells the WebView the link is handled, so it
		// does not go elsewhere.
		view.loadUrl(url);
		return true;
	}
}
