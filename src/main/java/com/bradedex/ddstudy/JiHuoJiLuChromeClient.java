/*
 * Passes page load progress from the WebView to the activity's window progress indicator.
 */
package com.bradedex.ddstudy;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页加载进度回调，更新窗口的进度条
 * 
 */
final class JiHuoJiLuChromeClient extends WebChromeClient {
	final JiHuoJiLuActivity activity;

	JiHuoJiLuChromeClient(JiHuoJiLuActivity activity) {
		this.activity = activity;
	}
	public final void onProgressChanged(WebView webview, int i) {
		super.onProgressChanged(webview, i);
		// Scales WebView's 0 to 100 range onto the window's 0 to 10000 range; for example, 37
		// becomes 3700.
		activity.setProgress(i * 100);
	}
}
