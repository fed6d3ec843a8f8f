/*
 * Card activation history screen, opened from the activation screen. It loads the session's card
 * history page in a WebView with JavaScript, file access and zoom controls. The back key walks the
 * WebView history before closing the screen.
 */
package com.bradedex.ddstudy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bradedex.ddstudy.util.UserSession;

public class JiHuoJiLuActivity extends Activity {
	
	private WebView webView;
	private WebSettings webSettings;

	@SuppressLint("SetJavaScriptEnabled") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jihuojilu);
		webView = (WebView) findViewById(R.id.jihuojilu_webv);
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		// Navigation events go to a CardHistoryWebViewClient bound to this activity, and page
		// progress goes to the chrome client set below.
		webView.setWebViewClient(new CardHistoryWebViewClient(this));
		// load images automatically only on API 19 and above
		if (Build.VERSION.SDK_INT >= 19) {
			webView.getSettings().setLoadsImagesAutomatically(true);
		} else {
			webView.getSettings().setLoadsImagesAutomatically(false);
		}
		webView.setWebChromeClient(new JiHuoJiLuChromeClient(this));
		// The session id forms the entire query string, with no parameter name.
		webView.loadUrl("http://www.studyportal.example/cardhistory.html?"+UserSession.getInstance(this).getSessionId());
		Log.e("jihuojilu-------------", "http://www.studyportal.example/cardhistory.html");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView history first and finishes only when none is left. Any
		// other key returns false.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}
}
