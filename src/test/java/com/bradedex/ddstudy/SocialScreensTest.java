/*
 * Drives five screens under Robolectric, each test starting from TestHost.start so the session
 * singleton and the served data are fresh. The comment screen's radio picks are joined into one
 * semicolon-separated string, and its SDK response codes become toasts. The profile card is filled
 * from a UserInfoBean parsed from the served userinfo reply and passed as the "stuinfo" extra. The
 * credit, share-code and result screens are opened, and their back buttons or WebView client are
 * checked.
 */
package com.bradedex.ddstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.bradedex.ddstudy.model.UserInfoBean;
import com.bradedex.ddstudy.parser.UserInfoParser;
import com.bradedex.ddstudy.util.HttpUtil;
import com.bradedex.ddstudy.util.UserSession;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat comment, own profile card, credit, share-code and result screens. */
@RunWith(RobolectricTestRunner.class)
public class SocialScreensTest {

	@Before
	public void setUp() throws Exception {
		// Runs before each test so login, server data and started services from an earlier test do
		// not carry over.
		TestHost.start();
	}

	@Test
	public void wechatCommentTakesTheChoicesAndSharesThroughTheSdk() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WxCommentActivity.class);
		// This code becomes the first field of the joined comment string checked below.
		intent.putExtra("code", "1001001");
		WxCommentActivity a = Robolectric.buildActivity(WxCommentActivity.class, intent).setup().get();
		a.findViewById(R.id.rewardgroup_verybad).performClick();
		a.findViewById(R.id.stylegroup_dislike).performClick();
		a.findViewById(R.id.btn).performClick();
		// The expected value is the code, the two picked answers and two empty fields, joined by
		// semicolons.
		assertEquals("1001001;没有;不喜欢;;", a.comment);
		// no WeChat app on this phone: the SDK refuses the request and nothing is opened
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void wechatResponseCodesMapToTheirMessages() throws Exception {
		// This one is built without an intent, so there is no code extra; onResp is called
		// directly, as the SDK callback would call it.
		WxCommentActivity a = Robolectric.buildActivity(WxCommentActivity.class).setup().get();
		// Each pair is an SDK errCode and the string resource its toast must show: 0 success, -2
		// cancel, -4 deny and -3 unknown.
		int[][] cases = { { 0, R.string.errcode_success }, { -2, R.string.errcode_cancel },
				{ -4, R.string.errcode_deny }, { -3, R.string.errcode_unknown } };
		for (int[] c : cases) {
			SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
			resp.errCode = c[0];
			a.onResp(resp);
			// Every response shows a new toast, so the latest toast is the one from this
			// iteration.
			assertEquals(a.getString(c[1]), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void ownProfileCardAndCreditAreShownAndClosed() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The name is stored before UserSession is touched in this test, since TestHost.start
		// cleared the singleton.
		app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("name", "201300001").commit();
		UserSession.getInstance(app).isLoggedIn();
		// the profile in the form the app reads it (userinfo/interface.asp, UserInfoParser)
		UserInfoParser parser = new UserInfoParser();
		// The fetch goes through the JVM proxy that TestHost.start set, so this address reaches
		// the test server.
		parser.parse(HttpUtil.fetchString("http://203.0.113.10/userinfo/interface.asp?stuid=201300001"));
		UserInfoBean me = parser.getResult();
		Intent intent = new Intent(app, SelfInfoActivity.class);
		intent.putExtra("stuinfo", me);
		SelfInfoActivity a = Robolectric.buildActivity(SelfInfoActivity.class, intent).setup().get();
		assertEquals("201300001", text(a, R.id.re_stuid_edt));
		assertEquals("张小明", text(a, R.id.re_name_edt));
		assertEquals("xm@example.com", text(a, R.id.re_mail_edt));
		// text() returns toString, so an unfilled field compares as "" and never as null.
		assertEquals("", text(a, R.id.re_phone_edt));
		a.findViewById(R.id.re_backbtn).performClick();
		// The back button finishes the screen, and isFinishing is true right after the click.
		assertTrue(a.isFinishing());

		CreditActivity credit = Robolectric.buildActivity(CreditActivity.class).setup().get();
		credit.findViewById(R.id.help_back).performClick();
		assertTrue(credit.isFinishing());
	}

	/**
	 * The cast throws ClassCastException if the id belongs to a view that is not an EditText.
	 */
	private static String text(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	@Test
	public void shareCodeScreenAndResultPage() throws Exception {
		SendCodeActivity send = Robolectric.buildActivity(SendCodeActivity.class).setup().get();
		// Going through setup to resume must leave the content view shown.
		assertTrue(send.findViewById(android.R.id.content).isShown());

		ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
		WebView web = (WebView) result.findViewById(R.id.web);
		// With no result_url extra, the screen loads this default page.
		assertEquals("http://www.videoportal.example/portal/system/videoshow.asp", shadowOf(web).getLastLoadedUrl());
		// the page loads (Robolectric's WebView loads nothing: the host calls the client as a page load does)
		String url = shadowOf(web).getLastLoadedUrl();
		shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
		// The bar shows between page start and page finish, and is GONE afterwards.
		assertEquals(View.VISIBLE, result.progressBar.getVisibility());
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		assertEquals(View.GONE, result.progressBar.getVisibility());
		// a page passed to it is the one it shows
		Intent page = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("result_url", "http://www.videoportal.example/x.asp");
		// A result_url extra replaces the default page.
		WebView passed = (WebView) Robolectric.buildActivity(ResultActivity.class, page).setup().get().findViewById(R.id.web);
		assertEquals("http://www.videoportal.example/x.asp", shadowOf(passed).getLastLoadedUrl());
	}
}
