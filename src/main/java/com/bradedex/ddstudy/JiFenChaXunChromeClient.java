/*
 * Forwards WebView load progress to the activity's window progress bar.
 */
package com.bradedex.ddstudy;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页加载进度回调，更新窗口的进度条
 * 
 */
final class JiFenChaXunChromeClient extends WebChromeClient {
	final JiFenChaXunActivity activity;

	JiFenChaXunChromeClient(JiFenChaXunActivity activity) {
		this.activity = activity;
	}
	public final void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// WebView reports 0 to 100, while the window progress scale runs 0 to 10000, so 50 becomes
		// 5000.
		activity.setProgress(newProgress * 100);
	}
}
