/*
 * Exercises the personal centre for a signed-in user against the StubServer. setUp starts the
 * server, signs in 201300001 and deletes any saved avatar, so each test begins without one. Tests
 * open PersonalActivity, click its rows, and build each started screen from its recorded intent to
 * check it. Password tests fill in the change dialog, then check the outcome through toasts and
 * the server's data or by logging in again with LoginThread. Server replies are awaited with
 * TestHost.waitFor; checks made inside the dialog need only one idle of the main looper.
 */
package com.bradedex.ddstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradedex.ddstudy.download.FileSaver;
import com.bradedex.ddstudy.model.LoginRegBean;
import com.bradedex.ddstudy.personaldetails.PersonalDetailsActivity;
import com.bradedex.ddstudy.purchaserecords.PurchaseRecordsActivity;
import com.bradedex.ddstudy.shoppingcar.ShoppingcarActivity;
import com.bradedex.ddstudy.shoppingcar.ShoppingcarBean;
import com.bradedex.ddstudy.util.HttpUtil;
import com.bradedex.ddstudy.util.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.StubServer;

/** The personal centre and the screens its rows open: password, points, purchase records. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {
	private StubServer server;
	/**
	 * Session id the server issued in setUp. The password request and the points and records page
	 * URLs all carry it.
	 */
	private String sid;

	/** Signs uid in as LoginHandler leaves it (name, session id, pic in "userinfo"); returns the session id. */
	public static String logIn(String uid) {
		// UserSession keeps a static instance, so it is cleared to make the next getInstance read
		// the preferences written below instead of an earlier session.
		ReflectionHelpers.setStaticField(UserSession.class, "instance", null);
		// The server opens a real session for uid, so the stored id is one it accepts.
		String sid = TestHost.server.login(uid);
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().putString("name", uid)
				.putString("sessionid", sid).putString("pic", TestHost.server.find("users", "uid", uid).get("pic")).commit();
		// getInstance builds the fresh session from these preferences now, before any screen reads
		// it.
		UserSession.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn();
		return sid;
	}

	@Before
	public void setUp() throws Exception {
		server = TestHost.start();
		sid = logIn("201300001");
		// Removes an avatar saved by an earlier test, so the first open must download it.
		new File(FileSaver.storageRoot + "/userpic/userpic.jpg").delete();
	}

	private PersonalActivity open() {
		return Robolectric.buildActivity(PersonalActivity.class).setup().get();
	}

	/**
	 * Clicks the view and returns the next recorded activity start, or null if the click started
	 * none.
	 */
	private static Intent click(Activity a, int id) {
		assertTrue(a.findViewById(id).performClick());
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void centreShowsTheUserAndTheAvatarDownloadedOnceAndItsRowsOpenTheirScreens() throws Exception {
		PersonalActivity centre = open();
		assertEquals("201300001", ((TextView) centre.findViewById(R.id.personal_username_tv)).getText().toString());
		// Exactly one started service is run, the download that fetches the avatar.
		assertEquals(1, TestHost.runStartedServices().size()); // DownService fetches the avatar
		ImageView avatar = (ImageView) centre.findViewById(R.id.personal_headphoto_iv);
		TestHost.waitFor(() -> avatar.getDrawable() != null);
		assertTrue(requested("/avatar/201300001.png"));
		assertTrue(new File(FileSaver.storageRoot + "/userpic/userpic.jpg").isFile());
		// A second open finds the saved file, starts no service, and shows the avatar as a bitmap.
		PersonalActivity again = open();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
		assertTrue(((ImageView) again.findViewById(R.id.personal_headphoto_iv)).getDrawable() instanceof BitmapDrawable);

		assertEquals(PersonalDetailsActivity.class.getName(), click(again, R.id.personal_linl01).getComponent().getClassName());
		assertEquals(PurchaseRecordsActivity.class.getName(), click(again, R.id.personal_purchase_linl03).getComponent().getClassName());
		assertEquals(ActivationAcitivity.class.getName(), click(again, R.id.personal_tongbuka_linl04).getComponent().getClassName());
		assertEquals(JiFenChaXunActivity.class.getName(), click(again, R.id.personal_integral_linl05).getComponent().getClassName());
		assertEquals(ShoppingcarActivity.class.getName(), click(again, R.id.personal_shopping_linl06).getComponent().getClassName());
		// Signing out finishes the centre and leaves UserSession logged out.
		click(again, R.id.personal_signout_btn);
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		assertTrue(again.isFinishing());
		assertFalse(UserSession.getInstance(again).isLoggedIn());
	}

	private boolean requested(String part) {
		// Same substring search as MainScreenTest.requested, but over this test's server; the lock
		// is held while the server may be adding entries.
		synchronized (server.log) {
			for (String r : server.log) {
				if (r.contains(part)) return true;
			}
		}
		return false;
	}

	/** The change-password dialog of the centre, filled in and confirmed. */
	private PersonalActivity changePassword(String old, String pwd, String again) {
		// Each call opens a fresh centre and confirms the dialog. The single idle runs the
		// dialog's own checks, whose toasts can be read at once, but server replies still have to
		// be waited for.
		PersonalActivity centre = open();
		centre.findViewById(R.id.personal_password_linl02).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.midifypassword_opwd_et)).setText(old);
		((EditText) dialog.findViewById(R.id.midifypassword_npwd_et)).setText(pwd);
		((EditText) dialog.findViewById(R.id.midifypassword_npwd02_et)).setText(again);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return centre;
	}

	private String loginFlag(String password) throws Exception {
		List<Message> got = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The message is copied with obtain because the looper recycles the original once
				// handleMessage returns.
				got.add(Message.obtain(msg));
			}
		};
		new LoginThread(RuntimeEnvironment.getApplication(), handler, "201300001", password).start();
		TestHost.waitFor(() -> !got.isEmpty());
		// The flag of the LoginRegBean the thread posts. After a change, the new password gives 1
		// and the old one gives 0.
		return ((LoginRegBean) got.get(0).obj).getFlag();
	}

	@Test
	public void changedPasswordIsTheOneThatLogsIn() throws Exception {
		PersonalActivity centre = changePassword("123456", "abc789", "abc789");
		assertTrue(centre.isFinishing());
		TestHost.waitFor(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
		// The old and new passwords go in the query as oPwd and nPwd, after the session id.
		assertTrue(requested("gn=11&action=5&sid=" + sid + "&oPwd=123456&nPwd=abc789"));
		assertEquals("1", loginFlag("abc789"));
		assertEquals("0", loginFlag("123456"));
	}

	@Test
	public void passwordWithSignsIsChangedWhole() throws Exception {
		changePassword("123456", "ab#7&9", "ab#7&9");
		TestHost.waitFor(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
		// The server stores the new password whole even though it contains # and &, which would
		// end a query value if sent unencoded.
		assertEquals("ab#7&9", server.find("users", "uid", "201300001").get("password"));
	}

	@Test
	public void passwordDialogChecks() throws Exception {
		// Empty fields and a mismatch are caught in the dialog without a request. A wrong old
		// password needs the server's reply, and the stored password stays 123456.
		changePassword("", "abc789", "abc789");
		assertEquals("旧密码不能为空", ShadowToast.getTextOfLatestToast());
		changePassword("123456", "", "abc789");
		assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
		changePassword("123456", "abc789", "abc788");
		assertEquals("新密码输入不一致", ShadowToast.getTextOfLatestToast());
		changePassword("000000", "abc789", "abc789");
		TestHost.waitFor(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("123456", server.find("users", "uid", "201300001").get("password"));
	}

	@Test
	public void pointsScreenShowsThePointsAndTheHistoryPage() throws Exception {
		JiFenChaXunActivity points = Robolectric
				.buildActivity(JiFenChaXunActivity.class, click(open(), R.id.personal_integral_linl05)).setup().get();
		TextView shown = (TextView) points.findViewById(R.id.jifenchaxun_zuijifen);
		// The total points shown come from the server. The history page's URL is the session id
		// appended after the question mark.
		TestHost.waitFor(() -> "120".equals(shown.getText().toString()));
		assertEquals("http://www.studyportal.example/scorehistory.html?" + sid,
				shadowOf((WebView) points.findViewById(R.id.jifenchaxun_webv)).getLastLoadedUrl());
		points.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		// Only the volume key is sent, and it must not close the screen.
		assertFalse(points.isFinishing()); // a volume key leaves the screen open
	}

	@Test
	public void bookAddedFromTheMainScreenIsInTheCart() throws Exception {
		MainScreenTest.logIn("201300001", "123456");
		MainActivity main = MainScreenTest.start(server);
		main.findViewById(R.id.ddstudy_chose_tv).performClick();
		ListView list = (ListView) main.findViewById(R.id.main_list);
		TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		// Row 0 of the unfiltered list is the book then added to the cart.
		list.performItemClick(null, 0, 0); // 七年级数学上册
		TestHost.waitFor(() -> main.selectedBook != null);
		main.findViewById(R.id.main_gouwuche_btn).performClick();
		TestHost.waitFor(() -> "成功添加到购物车".equals(ShadowToast.getTextOfLatestToast()));
		PersonalActivity centre = Robolectric.buildActivity(PersonalActivity.class, click(main, R.id.ddstudy_user_btn)).setup().get();
		ShoppingcarActivity cart = Robolectric.buildActivity(ShoppingcarActivity.class, click(centre, R.id.personal_shopping_linl06)).setup().get();
		ListView books = (ListView) cart.findViewById(R.id.shoppingcar_listview);
		TestHost.waitFor(() -> books.getAdapter() != null);
		// The cart shows two rows, with the added book second, so one row was already there.
		assertEquals(2, books.getAdapter().getCount());
		assertEquals("七年级数学上册", ((ShoppingcarBean) books.getAdapter().getItem(1)).getName());
	}

	@Test
	public void purchaseRecordsPageListsThePaidOrders() throws Exception {
		// Adds an unpaid order for the same user; the records page must list only paid orders and
		// leave this one out.
		server.table("orders").add(StubServer.item("oid", "D9002", "uid", "201300001", "title", "九年级物理考点", "nPrice",
				"9.0", "score", "0", "addTime", "2014-10-02", "paid", "0"));
		PurchaseRecordsActivity records = Robolectric
				.buildActivity(PurchaseRecordsActivity.class, click(open(), R.id.personal_purchase_linl03)).setup().get();
		String url = shadowOf((WebView) records.findViewById(R.id.purchaserecords_webv)).getLastLoadedUrl();
		assertEquals("http://www.studyportal.example/orderhistory.html?" + sid, url);
		// The page is fetched straight from its URL through the app's HttpUtil so its HTML can be
		// read.
		String page = HttpUtil.fetchString(url);
		assertTrue(page.contains("理科专题包") && page.contains("七年级数学上册")); // the data's paid orders
		assertFalse(page.contains("九年级物理考点"));
	}
}
