/*
 * Drives the personal-details screen for a logged-in user against the test server. Each test opens
 * the screen, waits until its progress bar is gone, and reads or fills fields by view id. save()
 * switches the screen to edit mode, fills the phone and school, picks spinner positions and
 * presses confirm. The tests then check the toast shown, what a second open loads back, and the
 * server's request log.
 */
package com.bradedex.ddstudy.personaldetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.bradedex.ddstudy.PersonalCentreTest;
import com.bradedex.ddstudy.R;
import com.bradedex.ddstudy.TestHost;
import com.bradedex.ddstudy.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/** The personal details of user 201300001: shown, edited with the screen's checks, saved. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsActivityTest {
	/**
	 * Started anew for each test. Tests edit its users table before opening the screen and read
	 * its request log afterwards.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestHost.start();
		// The screen loads the logged-in user's details, so logIn must run before any open().
		PersonalCentreTest.logIn("201300001");
	}

	private PersonalDetailsActivity open() throws Exception {
		PersonalDetailsActivity a = Robolectric.buildActivity(PersonalDetailsActivity.class).setup().get();
		// The progress bar stays visible until the details request ends. Waiting for GONE keeps
		// the assertions from reading a form that has not been filled yet.
		TestHost.waitFor(() -> a.progressBar.getVisibility() == View.GONE);
		return a;
	}

	private static String text(PersonalDetailsActivity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	/** Edit, fill in, choose the spinners' positions, confirm. */
	private static void save(PersonalDetailsActivity a, String phone, int grade, int county, String school) throws Exception {
		a.findViewById(R.id.personaldetails_bianji_btn).performClick();
		((EditText) a.findViewById(R.id.personaldetails_phonenumber_et)).setText(phone);
		((EditText) a.findViewById(R.id.personaldetails_school_et)).setText(school);
		((Spinner) a.findViewById(R.id.personaldetails_grade_spner)).setSelection(grade);
		((Spinner) a.findViewById(R.id.personaldetails_quxian_spner)).setSelection(county);
		// The spinners report their choice through listeners that may run after setSelection
		// returns. Confirm is pressed only once both indexes have reached the activity.
		TestHost.waitFor(() -> a.gradeIndex == grade && a.countyIndex == county);
		a.findViewById(R.id.personaldetailds_queding_btn).performClick();
	}

	@Test
	public void detailsAreShownEditedAndComeBackOnTheNextOpen() throws Exception {
		// The screen must show the unescaped "&", as the assertion two lines below checks.
		server.find("users", "uid", "201300001").put("school", "一中&amp;附小"); // the server escapes "&"
		PersonalDetailsActivity a = open();
		assertEquals("张小明", text(a, R.id.personaldetails_username_et));
		assertEquals("一中&附小", text(a, R.id.personaldetails_school_et));
		assertEquals("xm@example.com", text(a, R.id.personaldetails_email_et));
		// Until the edit button is pressed, the phone field is read-only.
		assertFalse(a.findViewById(R.id.personaldetails_phonenumber_et).isEnabled());
		save(a, "13812345678", 2, 3, "第一中学");
		TestHost.waitFor(() -> "更新资料成功".equals(ShadowToast.getTextOfLatestToast()));

		// A new activity reloads from the server, so the values below prove the save reached it,
		// not only the old screen's fields.
		PersonalDetailsActivity again = open();
		assertEquals("13812345678", text(again, R.id.personaldetails_phonenumber_et));
		assertEquals("第一中学", text(again, R.id.personaldetails_school_et));
		assertEquals(2, ((Spinner) again.findViewById(R.id.personaldetails_grade_spner)).getSelectedItemPosition());
		assertEquals(3, ((Spinner) again.findViewById(R.id.personaldetails_quxian_spner)).getSelectedItemPosition());
	}

	@Test
	public void progressEndsWhenTheReplyHoldsNoDetails() throws Exception {
		// An unknown session id makes the reply carry no details. open() still returns because the
		// progress bar must end, and the name field stays empty.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().putString("sessionid", "expired").commit();
		UserSession.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn(); // a session the server no longer knows
		assertEquals("", text(open(), R.id.personaldetails_username_et));
	}

	@Test
	public void phonePatternAndEmptyFieldsAreRefused() throws Exception {
		PersonalDetailsActivity a = open();
		save(a, "12345678901", 2, 3, "第一中学");
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		save(a, "15412345678", 2, 3, "第一中学"); // 154 is not a mobile prefix
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		// Position 0 of either spinner counts as no choice, as the grade and county toasts show.
		save(a, "18512345678", 0, 3, "第一中学");
		assertEquals("请选择年级", ShadowToast.getTextOfLatestToast());
		save(a, "18512345678", 2, 0, "第一中学");
		assertEquals("请选择区县", ShadowToast.getTextOfLatestToast());
		save(a, "18512345678", 2, 3, "");
		assertEquals("请填写学校", ShadowToast.getTextOfLatestToast());
		// The log is read under its lock. No request with gn=11&action=3 may appear: each refusal
		// above must stop before anything is sent.
		synchronized (server.log) {
			for (String r : server.log) assertFalse(r.contains("gn=11&action=3"));
		}
	}
}
