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
	public final void onPageFinished(final WebView mWebView, final String Url)
	{
		super.onPageFinished(mWebView, Url);
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onPageStarted(final WebView mWebView, final String Url, final Bitmap favicon)
	{
		super.onPageStarted(mWebView, Url, favicon);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView mWebView, final String Url)
	{
		mWebView.loadUrl(Url);
		return true;
	}
}
