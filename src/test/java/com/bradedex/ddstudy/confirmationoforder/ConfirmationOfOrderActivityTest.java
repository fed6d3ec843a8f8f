/*
 * Tests of the order confirmation screen for book B1001 with user 201300001 logged in. setUp
 * starts the server, logs in and builds the activity, then waits until both the user's points and
 * the amount payable are shown, since each arrives from its own load. Tests type into the card and
 * points fields, which recompute the amount, then submit through submitAndWaitFor, which waits for
 * the toast that the payment outcome produces. Billing's paid flag decides that outcome, and
 * tearDown resets it.
 */
package com.bradedex.ddstudy.confirmationoforder;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bradedex.ddstudy.PersonalCentreTest;
import com.bradedex.ddstudy.R;
import com.bradedex.ddstudy.TestHost;
import com.bradedex.ddstudy.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;
import stubs.billing.Billing;

/** Confirming the order of book B1001 (30, on sale at 20) as the buy button opens it. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmationOfOrderActivityTest {
	private StubServer server;
	/**
	 * Kept so tests can drive the lifecycle again: pause and resume, or a rebuild without setup.
	 */
	private ActivityController<ConfirmationOfOrderActivity> controller;
	private ConfirmationOfOrderActivity order;

	@Before
	public void setUp() throws Exception {
		server = TestHost.start();
		PersonalCentreTest.logIn("201300001");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmationOfOrderActivity.class).putExtra("bid", "B1001");
		controller = Robolectric.buildActivity(ConfirmationOfOrderActivity.class, intent).setup();
		order = controller.get();
		// Waits on both texts because they come from separate loads; asserting before both have
		// arrived would race.
		TestHost.waitFor(() -> text(R.id.confirmationoforder_xianyoujifen_tv).equals("现有积分：120")
				&& text(R.id.confirmationoforder_bookjine_tv).startsWith("应付金额"));
	}

	@After
	public void tearDown() {
		// Resets the paid flag so that a success set by one test cannot carry into the next.
		Billing.setPaidForTest(false);
	}

	private String text(int id) {
		return ((TextView) order.findViewById(id)).getText().toString();
	}

	private void type(int id, String value) {
		((EditText) order.findViewById(id)).setText(value);
	}

	private void submitAndWaitFor(String toast) throws Exception {
		// Clears earlier toasts so that a matching text left over from a previous submit cannot
		// end the wait early.
		ShadowToast.reset();
		order.findViewById(R.id.confirmationoforder_tijiaodingdan_btn).performClick();
		TestHost.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void orderWithCardAndPointsIsPaidOnlyWhenThePaymentSucceeds() throws Exception {
		assertEquals("七年级数学上册", text(R.id.confirmationoforder_bookname_tv));
		assertEquals("原价：30", text(R.id.confirmationoforder_bookyuanjia_tv));
		assertEquals("优惠价：20", text(R.id.confirmationoforder_bookyouhuijia_tv));
		assertEquals("应付金额：20.0", text(R.id.confirmationoforder_bookjine_tv));
		// The 80 percent card gives 20 × 0.8 = 16.0.
		type(R.id.confirmationoforder_shishengka_et, "T100000001"); // 80 percent
		TestHost.waitFor(() -> text(R.id.confirmationoforder_bookjine_tv).equals("应付金额：16.0"));
		// 50 points take 0.5 off, so 16.0 − 0.5 = 15.5: 100 points are worth 1.
		type(R.id.confirmationoforder_jifen_et, "50");
		submitAndWaitFor("unpaid");
		assertEquals("15.5", server.find("orders", "oid", "D1003").get("nPrice"));
		// An unpaid payment still stores the order (D1003) with paid "0".
		assertEquals("0", server.find("orders", "oid", "D1003").get("paid"));
		Billing.setPaidForTest(true);
		// The second press makes a new order, D1004; the score falls from 120 to 70 after both
		// presses, so the 50 points were taken once.
		submitAndWaitFor("paid"); // a second press takes the points off once, not twice
		assertEquals("15.5", server.find("orders", "oid", "D1004").get("nPrice"));
		assertEquals("1", server.find("orders", "oid", "D1004").get("paid"));
		assertEquals("70", server.find("users", "uid", "201300001").get("score"));
	}

	@Test
	public void aGuestTypesBeforeTheOrderInfoArrivesAndSubmits() throws Exception {
		// Clears the session through the existing activity, then builds a fresh one with create()
		// only, so the fields exist before any load has run.
		UserSession.getInstance(order).clear();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmationOfOrderActivity.class).putExtra("bid", "B1001");
		controller = Robolectric.buildActivity(ConfirmationOfOrderActivity.class, intent).create();
		order = controller.get();
		// Typed before start and resume, so the order info arrives after the card text is already
		// there.
		type(R.id.confirmationoforder_shishengka_et, "T1"); // before the order info arrives
		controller.start().resume().visible();
		// The short card code gives no discount, so the amount stays at the 20 sale price.
		TestHost.waitFor(() -> text(R.id.confirmationoforder_bookjine_tv).equals("应付金额：20.0"));
		// Without a session no points rule is loaded, and submitting ends in the login toast.
		submitAndWaitFor("请先登录"); // no points rule without a session
	}

	@Test
	public void cardTypesAndThePointsFloor() throws Exception {
		// A fixed discount card: 20 − 5 = 15.0.
		type(R.id.confirmationoforder_shishengka_et, "T200000002"); // 5 off
		TestHost.waitFor(() -> text(R.id.confirmationoforder_bookjine_tv).equals("应付金额：15.0"));
		type(R.id.confirmationoforder_shishengka_et, "T000000003"); // no discount
		TestHost.waitFor(() -> text(R.id.confirmationoforder_bookjine_tv).equals("应付金额：20.0"));
		// A nine-character code leaves the amount at 20.0, checked right away without waiting.
		type(R.id.confirmationoforder_shishengka_et, "T00000000");
		assertEquals("应付金额：20.0", text(R.id.confirmationoforder_bookjine_tv));
		server.find("users", "uid", "201300001").put("score", "5000");
		server.find("pointsrule", "useScore", "1").put("maxScore", "5000");
		// Pausing and resuming reloads the points, picking up the 5000 written into the server.
		controller.pause().resume(); // the points are read again when the screen comes back
		TestHost.waitFor(() -> text(R.id.confirmationoforder_xianyoujifen_tv).equals("现有积分：5000"));
		// 2500 points are worth 25, and 20 − 25 would be −5, so the price is floored at 0.01.
		type(R.id.confirmationoforder_jifen_et, "2500"); // 25 off 20: never below 0.01
		submitAndWaitFor("unpaid");
		assertEquals("0.01", server.find("orders", "oid", "D1003").get("nPrice"));
	}
}
