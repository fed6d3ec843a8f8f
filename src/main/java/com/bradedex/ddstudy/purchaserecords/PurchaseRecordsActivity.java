/*
 * The session id from UserSession is appended as the whole query string of the page URL.
 */
package com.bradedex.ddstudy.purchaserecords;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradedex.ddstudy.R;
import com.bradedex.ddstudy.util.UserSession;

/**
 * 购买记录：与积分查询、激活记录一样，以网页显示当前用户的订单
 */
public class PurchaseRecordsActivity extends Activity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.purchaserecords);
		webView = (WebView) findViewById(R.id.purchaserecords_webv);
		// With a WebViewClient set, pages and links load inside this WebView rather than being
		// handed to a browser app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl("http://www.studyportal.example/orderhistory.html?" + UserSession.getInstance(this).getSessionId());
	}
}
