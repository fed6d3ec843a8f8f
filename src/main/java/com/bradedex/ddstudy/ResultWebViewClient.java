/*
 * Shows ResultActivity's progress bar while a page loads in its WebView and hides it when loading
 * finishes. shouldOverrideUrlLoading loads the URL itself and returns true, which keeps followed
 * links inside the same WebView instead of handing them to another app.
 */
package com.bradedex.ddstudy;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ResultWebViewClient extends WebViewClient
{
	final ResultActivity activity;

	ResultWebViewClient(final ResultActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(final WebView view, final String url)
	{
		super.onPageFinished(view, url);
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onPageStarted(final WebView view, final String url, final Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url)
	{
		view.loadUrl(url);
		return true;
	}
}
