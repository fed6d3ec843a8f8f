/*
 * Points screen. onCreate starts a PointsRuleTask thread with the session id and a PointsHandler
 * bound to this activity. A WebView with JavaScript, file access and zoom controls loads the score
 * history page for the session. The back key walks the WebView history before closing the screen.
 */
package com.bradedex.ddstudy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradedex.ddstudy.points.PointsRuleBean;
import com.bradedex.ddstudy.points.PointsRuleTask;
import com.bradedex.ddstudy.util.UserSession;

public class JiFenChaXunActivity extends Activity {
	private WebView webView;
	private WebSettings webSettings;
	TextView pointsView;	
	PointsRuleBean scoreData;
	Handler handler=new PointsHandler(this);

	@SuppressLint("SetJavaScriptEnabled") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jifenchaxun);
		webView = (WebView) findViewById(R.id.jifenchaxun_webv);
		pointsView = (TextView)findViewById(R.id.jifenchaxun_zuijifen);
		// Started before the WebView is configured, and its results come back through handler.
		// pointsView and scoreData are left package-visible on this activity.
		new PointsRuleTask(this, UserSession.getInstance(this).getSessionId(), handler).start();
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webView.setWebViewClient(new ScoreWebViewClient(this));
		// load images automatically only on API 19 and above
		if (Build.VERSION.SDK_INT >= 19) {
			webView.getSettings().setLoadsImagesAutomatically(true);
		} else {
			webView.getSettings().setLoadsImagesAutomatically(false);
		}
		webView.setWebChromeClient(new JiFenChaXunChromeClient(this));
		// The session id forms the entire query string, with no parameter name.
		webView.loadUrl("http://www.studyportal.example/scorehistory.html?" + UserSession.getInstance(this).getSessionId());
		Log.e("jifenchaxun-----------url","http://www.studyportal.example/scorehistory.html");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous WebView page while one exists and consumes the event. With no
		// history it finishes the activity. Other keys return false, so default handling still
		// applies.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}
}
