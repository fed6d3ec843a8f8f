/*
 * Keeps every link tapped in the card history page inside the same WebView.
 */
package com.bradedex.ddstudy;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the card history's links inside JiHuoJiLuActivity's WebView.
 */
final class CardHistoryWebViewClient extends WebViewClient {
	final JiHuoJiLuActivity activity;

	CardHistoryWebViewClient(JiHuoJiLuActivity activity) {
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
