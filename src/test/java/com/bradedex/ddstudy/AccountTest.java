/*
 * Robolectric tests of the main screen's account flows against a local stub server. They cover log
 * in and its field checks, password recovery, registration followed by automatic login, and card
 * activation with its history page. Dialogs and screens are opened by clicking the same buttons a
 * user would. The app's network work runs off the main thread, so tests wait with TestHost.waitFor
 * on a logged request, a toast or a closed dialog before asserting.
 */
package com.bradedex.ddstudy;

import static com.bradedex.ddstudy.MainScreenTest.requested;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradedex.ddstudy.util.AppState;
import com.bradedex.ddstudy.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/** Log in, forgot password, register and card activation from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private StubServer server;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		// The static fields outlive a single test in the JVM, so they are cleared to keep an
		// earlier test's items or video result from leaking in.
		server = TestHost.start();
		AppState.items = null;
		MainActivity.videoResult = null;
	}

	/** The login dialog, opened from the user button of a guest's main screen. */
	private LoginDialog loginDialog() throws Exception {
		main = MainScreenTest.start(server);
		main.findViewById(R.id.ddstudy_user_btn).performClick();
		return (LoginDialog) ShadowDialog.getLatestDialog();
	}

	private static void type(Dialog d, int id, String text) {
		EditText field = (EditText) d.findViewById(id);
		field.requestFocus();
		field.setText(text);
	}

	private void logIn(String password) throws Exception {
		LoginDialog login = loginDialog();
		type(login, R.id.login_username_edt, "201300001");
		type(login, R.id.login_password_edt, password);
		login.findViewById(R.id.login_loginBtn).performClick();
		// The expected query puts the user id and password side by side, so this waits until that
		// exact login was sent. settle then lets the reply reach the UI.
		TestHost.waitFor(() -> requested(server, "uid=201300001" + password));
		MainScreenTest.settle();
	}

	@Test
	public void logInFromTheDialogGreetsTheUser() throws Exception {
		logIn("123456");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("欢迎您:201300001", ((TextView) main.findViewById(R.id.ddstudy_userinfo_tv)).getText().toString());
		assertTrue(UserSession.getInstance(main).isLoggedIn());
	}

	@Test
	public void aPasswordWithAHashLogsIn() throws Exception {
		// The stored password is changed first so the server accepts ab#123. A raw # would end a
		// URL's query, so the greeting shows the password still arrived whole.
		server.find("users", "uid", "201300001").put("password", "ab#123");
		LoginDialog login = loginDialog();
		type(login, R.id.login_username_edt, "201300001");
		type(login, R.id.login_password_edt, "ab#123");
		login.findViewById(R.id.login_loginBtn).performClick();
		TestHost.waitFor(() -> !login.isShowing());
		assertEquals("欢迎您:201300001", ((TextView) main.findViewById(R.id.ddstudy_userinfo_tv)).getText().toString());
	}

	@Test
	public void loginRules() throws Exception {
		logIn("654321");
		assertEquals("学号或密码错误", ShadowToast.getTextOfLatestToast());
		LoginDialog login = (LoginDialog) ShadowDialog.getLatestDialog();
		assertTrue(login.isShowing());
		// These run on the still-open dialog. An 8-digit id triggers the length toast. A blank
		// password then triggers the empty toast even though the id is still 8 digits, so the
		// empty check runs before the length check.
		type(login, R.id.login_username_edt, "20130001");
		login.findViewById(R.id.login_loginBtn).performClick();
		assertEquals("请输入正确的9位用户名", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_password_edt, "");
		login.findViewById(R.id.login_loginBtn).performClick();
		assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void forgottenPasswordIsSentToAKnownUser() throws Exception {
		LoginDialog login = loginDialog();
		type(login, R.id.login_username_edt, "201300001");
		login.findViewById(R.id.ddstudy_login_forget).performClick();
		// Recovery needs only the user id. The alert comes from the server's answer, so the test
		// waits for it.
		TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("密码将发送到您的手机"));
		assertTrue(requested(server, "gn=2&action=7&uid=201300001"));
	}

	/** The register dialog, opened from the login dialog's link, filled in as a user does. */
	private RegisterDialog registerDialog(String id, String phone, String password2) throws Exception {
		// loginDialog also stores main, which the registration test later reads for the greeting.
		loginDialog().findViewById(R.id.ddstudy_login_register).performClick();
		RegisterDialog reg = (RegisterDialog) ShadowDialog.getLatestDialog();
		type(reg, R.id.re_stuid_edt, id);
		type(reg, R.id.re_phones_edt, phone);
		type(reg, R.id.re_mima_edt, "abc123");
		type(reg, R.id.re_mima2_edt, password2);
		type(reg, R.id.re_school_edt, "第一中学");
		((Spinner) reg.findViewById(R.id.re_grade_spner)).setSelection(2);
		((Spinner) reg.findViewById(R.id.re_county_spner)).setSelection(3);
		MainScreenTest.settle();
		return reg;
	}

	@Test
	public void registerThenTheNewUserIsLoggedIn() throws Exception {
		RegisterDialog reg = registerDialog("201400009", "13812345678", "abc123");
		reg.findViewById(R.id.register_img).performClick(); // agree to the terms
		reg.findViewById(R.id.re_getBtn).performClick();
		TestHost.waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
		// The county and grade spinner selections 3 and 2 are sent as qx=3 and grade=2.
		assertTrue(requested(server, "gn=2&action=9&&brow=&uid=201400009&pwd=abc123&repwd=abc123&qx=3&tel=13812345678&grade=2"));
		assertFalse(reg.isShowing());
		// After registering, the app logs the new user in by itself, with the id and password side
		// by side in the request.
		TestHost.waitFor(() -> requested(server, "gn=2&action=2&uid=201400009abc123"));
		assertEquals("abc123", server.find("users", "uid", "201400009").get("password"));
		assertEquals("欢迎您:201400009", ((TextView) main.findViewById(R.id.ddstudy_userinfo_tv)).getText().toString());
	}

	@Test
	public void aPasswordWithAHashIsRegistered() throws Exception {
		// The helper always types abc123 as the first password, so it is retyped here to match the
		// ab#123 confirmation.
		RegisterDialog reg = registerDialog("201400009", "13812345678", "ab#123");
		type(reg, R.id.re_mima_edt, "ab#123");
		reg.findViewById(R.id.register_img).performClick();
		reg.findViewById(R.id.re_getBtn).performClick();
		TestHost.waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("ab#123", server.find("users", "uid", "201400009").get("password"));
	}

	@Test
	public void aFailedRegistrationIsShown() throws Exception {
		RegisterDialog reg = registerDialog("201400009", "13812345678", "abc123");
		reg.findViewById(R.id.register_img).performClick();
		server.stop(); // no network
		reg.findViewById(R.id.re_getBtn).performClick();
		TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("注册信息：\n 注册失败，请重新注册", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(android.view.View.GONE, reg.findViewById(R.id.re_progress).getVisibility());
	}

	@Test
	public void registerFieldChecks() throws Exception {
		// The form starts with a 5-digit phone, mismatched passwords and the terms not agreed.
		// Each click shows one toast for the first failing check. Clearing the id while the terms
		// are still unagreed gives the empty-field toast, so that check runs before the terms
		// check.
		RegisterDialog reg = registerDialog("201400009", "12345", "abc124");
		reg.findViewById(R.id.re_getBtn).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.re_phones_edt, "13812345678");
		reg.findViewById(R.id.re_getBtn).performClick();
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.re_mima2_edt, "abc123");
		reg.findViewById(R.id.re_getBtn).performClick();
		assertEquals("请同意使用协议", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.re_stuid_edt, "");
		reg.findViewById(R.id.re_getBtn).performClick();
		assertEquals("用户名或手机号不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(requested(server, "gn=2&action=9"));
	}

	/** The activation screen of a logged-in user, reached from the main screen's button. */
	private ActivationAcitivity activation() throws Exception {
		MainScreenTest.logIn("201300001", "123456");
		main = MainScreenTest.start(server);
		// The session id arrives after start, so the test waits for a 32-character value before
		// opening activation.
		TestHost.waitFor(() -> UserSession.getInstance(main).getSessionId().length() == 32);
		main.findViewById(R.id.ddstudy_jihuo_btn).performClick();
		// Robolectric does not launch started activities, so the activation screen is built from
		// the intent the main screen started.
		return Robolectric.buildActivity(ActivationAcitivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private static void activate(ActivationAcitivity a, String card, String code) {
		((EditText) a.findViewById(R.id.activation_cardnumber_edt)).setText(card);
		((EditText) a.findViewById(R.id.activation_cardpassword_edt)).setText(code);
		a.findViewById(R.id.activation_jihuo_btn).performClick();
	}

	@Test
	public void aCardIsActivatedOnceAndShownInTheHistory() throws Exception {
		ActivationAcitivity a = activation();
		activate(a, "8800000001", "123456");
		TestHost.waitFor(a::isFinishing);
		assertEquals("201300001", server.find("cards", "cardNo", "8800000001").get("uid"));
		// A second screen, built without an intent, tries the same card. It must stay open and
		// show the already-activated toast.
		ActivationAcitivity again = Robolectric.buildActivity(ActivationAcitivity.class).setup().get();
		activate(again, "8800000001", "123456");
		TestHost.waitFor(() -> "该卡已激活".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFinishing());
		again.findViewById(R.id.activation_jihuojilu_btn).performClick();
		JiHuoJiLuActivity history = Robolectric
				.buildActivity(JiHuoJiLuActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
		String url = shadowOf((WebView) history.findViewById(R.id.jihuojilu_webv)).getLastLoadedUrl();
		// The history page URL carries the session id as its whole query string.
		assertEquals("http://www.studyportal.example/cardhistory.html?" + UserSession.getInstance(main).getSessionId(), url);
		history.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertFalse(history.isFinishing());
	}

	@Test
	public void activationRules() throws Exception {
		ActivationAcitivity a = activation();
		// A blank code is rejected locally. A wrong code is rejected by the server, so that toast
		// has to be awaited.
		activate(a, "8800000002", "");
		assertEquals("卡号和激活码都不能为空", ShadowToast.getTextOfLatestToast());
		activate(a, "8800000002", "000000");
		TestHost.waitFor(() -> "卡号或激活码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
	}
}
