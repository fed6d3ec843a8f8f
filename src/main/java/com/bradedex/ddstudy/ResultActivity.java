/*
 * Web result screen that loads the url from the result_url extra, or a fixed portal page when that
 * extra is absent. The WebView has JavaScript on, zoom off and no cache, and uses a
 * ResultWebViewClient bound to this activity.
 */
package com.bradedex.ddstudy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class ResultActivity extends Activity {
	private WebView webView;
	private String resultUrl;
	private Intent intent;
	ProgressBar progressBar;
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent=getIntent();
		// Null when the starting intent has no result_url extra, and in that case loadUrl picks
		// the default page.
		resultUrl=intent.getStringExtra("result_url");
		setContentView(R.layout.activity_result);
		progressBar=(ProgressBar) findViewById(R.id.content_progress_bar);
		// This log reads the url extra, a different key from the one that is loaded.
		Log.v("contentWebView", "contentWebView loadURL:"+getIntent().getStringExtra("url"));
		webView = (WebView) findViewById(R.id.web);
		webView.getSettings().setSupportZoom(false);//启用或禁用WebView使用变焦使用.
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// LOAD_NO_CACHE fetches every page from the network instead of the cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new ResultWebViewClient(this));
		webView.loadUrl(resultUrl != null ? resultUrl : "http://www.videoportal.example/portal/system/videoshow.asp");
	}
}
