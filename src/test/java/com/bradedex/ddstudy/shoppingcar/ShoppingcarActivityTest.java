/*
 * Drives the cart screen against the StubServer for user 201300001, whose cart holds book B1002
 * plus bundle P1001, which setUp adds. The tests check totals, ticking, deletion, card discounts,
 * points and payment. Each test starts after open() has waited for the background loads to fill
 * both lists, the total and the points line. settle() types a points value and clicks settle,
 * returning the Intent aimed at the pay screen. Server rows are read and changed directly through
 * server.find and server.table, and tearDown resets the static Billing paid flag after every test.
 */
package com.bradedex.ddstudy.shoppingcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bradedex.ddstudy.PersonalCentreTest;
import com.bradedex.ddstudy.R;
import com.bradedex.ddstudy.TestHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;
import stubs.billing.Billing;

/** The cart of a logged-in user (book B1002 and bundle P1001 in it), its settlement and payment. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingcarActivityTest {
	private StubServer server;
	private ShoppingcarActivity cart;
	/**
	 * Session id from logIn; only deletedItemCanBeAddedAgain passes it on, to CartThread.
	 */
	private String sid;

	@Before
	public void setUp() throws Exception {
		server = TestHost.start();
		sid = PersonalCentreTest.logIn("201300001");
		// pType 3 marks a bundle, where book rows use 1; the row is added before open() so the
		// first load already sees it.
		server.table("cart").add(StubServer.item("uid", "201300001", "pid", "P1001", "pType", "3"));
		open();
	}

	private void open() throws Exception {
		cart = Robolectric.buildActivity(ShoppingcarActivity.class).setup().get();
		// Lists and texts are filled by background tasks, so the test waits until the bundle
		// adapter exists, the total has its prefix and the points line shows 120; asserting
		// earlier would race the loads.
		TestHost.waitFor(() -> cart.dabaoListView.getAdapter() != null && total().startsWith("合计")
				&& text(R.id.shoppingcar_jifen_tv).equals("现有积分：120"));
	}

	@After
	public void tearDown() {
		// Billing.paid is static and outlives the test, so a test that switched it on would make
		// the next test's payment succeed.
		Billing.setPaidForTest(false);
	}

	private String text(int id) {
		return ((TextView) cart.findViewById(id)).getText().toString();
	}

	private String total() {
		return text(R.id.shoppingcar_heji_tv);
	}

	/**
	 * Returns the server's own row map, or null when pid is not in the user's cart;
	 * cardDiscountTypes edits the returned row in place to swap the bundle.
	 */
	private Map<String, String> inCart(String pid) {
		for (Map<String, String> row : server.findAll("cart", "uid", "201300001")) {
			if (row.get("pid").equals(pid)) return row;
		}
		return null;
	}

	private Intent settle(String points) throws Exception {
		((EditText) cart.findViewById(R.id.shoppingcar_jifen_et)).setText(points);
		cart.findViewById(R.id.shoppingcar_jiesuan_btn).performClick();
		// peek waits without consuming; getNextStartedActivity then takes the Intent off the
		// queue, so a later settle sees only its own start.
		TestHost.waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
		return shadowOf(cart).getNextStartedActivity();
	}

	@Test
	public void cartListsTicksDeletesAndSettles() throws Exception {
		assertEquals(1, cart.normalListView.getAdapter().getCount());
		assertEquals("八年级英语专题", ((ShoppingcarBean) cart.normalListView.getAdapter().getItem(0)).getName());
		assertEquals("七年级数学全套", ((ShoppingcarBean) cart.dabaoListView.getAdapter().getItem(0)).getName());
		assertEquals("合计：75.0元", total()); // 30 (on sale) + 45
		ListView normal = cart.normalListView;
		TestHost.waitFor(() -> normal.getChildCount() == 1);
		CheckBox tick = (CheckBox) normal.getChildAt(0).findViewById(R.id.shoppingcar_item_checkbox);
		tick.performClick();
		// checkStates is static on the adapter and indexed by row position.
		assertEquals(Boolean.TRUE, ShoppingcarListAdapter.checkStates.get(0));

		// long press the bundle, confirm the delete
		ListView dabao = cart.dabaoListView;
		// Calling the listener directly with a null view skips touch handling; position 0 is the
		// only bundle row.
		dabao.getOnItemLongClickListener().onItemLongClick(dabao, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestHost.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && total().equals("合计：30.0元"));
		assertEquals(0, dabao.getAdapter().getCount());
		assertNull(inCart("P1001"));

		Intent pay = settle("50");
		assertEquals(ShoppingCarZhiFuActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("D1003", pay.getStringExtra("dingdanid"));
		assertEquals("S1003", pay.getStringExtra("showid"));
		// Worked number: 50 points take 0.5 off the 30.0 left after the delete, so 100 points
		// count as one unit of price.
		assertEquals("29.5", server.find("orders", "oid", "D1003").get("nPrice")); // 30 less 50 points
	}

	@Test
	public void cardDiscountTypes() throws Exception {
		EditText card = (EditText) cart.findViewById(R.id.shoppingcar_shishengka_et);
		card.setText("T100000001"); // 80 percent, on the book only (the bundle takes no card)
		// 80 percent of the 30 book is 24, plus the 45 bundle gives 69.
		TestHost.waitFor(() -> total().equals("合计：69.0元"));
		card.setText("T200000002"); // 5 off
		// 75 less 5 is 70.
		TestHost.waitFor(() -> total().equals("合计：70.0元"));
		card.setText("T000000003"); // no discount
		TestHost.waitFor(() -> total().equals("合计：75.0元"));
		inCart("P1001").put("pid", "P1002"); // a bundle that takes the card
		server.table("teachercards").add(StubServer.item("cardNo", "T300000004", "type", "2", "price", "100"));
		// Reopening reloads the cart with P1002; the total of 55 means that bundle costs 25 beside
		// the 30 book.
		open();
		assertEquals("合计：55.0元", total());
		card = (EditText) cart.findViewById(R.id.shoppingcar_shishengka_et);
		card.setText("T300000004"); // 100 off: below zero, so 0.01
		TestHost.waitFor(() -> total().equals("合计：0.01元"));
		// One digit short of a card number; this is checked without waiting, so the total is
		// expected to return to 55.0 as soon as the text changes.
		card.setText("T30000000");
		assertEquals("合计：55.0元", total());
	}

	@Test
	public void aLongCartAndAPointsReplyWithoutARule() throws Exception {
		for (int i = 0; i < 20; i++) server.table("cart").add(StubServer.item("uid", "201300001", "pid", "B1003", "pType", "1"));
		open();
		// The 1 seeded book plus the 20 added copies of B1003.
		assertEquals(21, cart.normalAdapter.getCount());
		// The ListView only inflates visible rows, so the row for position 20 is built straight
		// from the adapter.
		CheckBox tick = (CheckBox) cart.normalAdapter.getView(20, null, cart.normalListView) // scrolled to row 21
				.findViewById(R.id.shoppingcar_item_checkbox);
		tick.performClick();
		assertEquals(Boolean.TRUE, ShoppingcarListAdapter.checkStates.get(20));
		cart.handler.obtainMessage(85).sendToTarget(); // the points task's reply without a dataList: no bean
		// Idling the main looper delivers the message before the points field is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(false, cart.findViewById(R.id.shoppingcar_jifen_et).isEnabled());
	}

	@Test
	public void titlesWithAnAmpersandAreReadWhole() throws Exception {
		server.find("books", "bid", "B1002").put("title", "英语&amp;语法"); // the server escapes "&"
		open();
		// The &amp; must be unescaped when the title is read.
		assertEquals("英语&语法", ((ShoppingcarBean) cart.normalListView.getAdapter().getItem(0)).getName());
		ShoppingCarZhiFuActivity pay = Robolectric.buildActivity(ShoppingCarZhiFuActivity.class, settle("0")).setup().get();
		TextView title = (TextView) pay.findViewById(R.id.shoppingcarzhifu_title_tv);
		// The pay screen joins the item names with 、 in cart order, book first.
		TestHost.waitFor(() -> title.getText().toString().equals("英语&语法、七年级数学全套"));
	}

	@Test
	public void deletedItemCanBeAddedAgain() throws Exception {
		ListView normal = cart.normalListView;
		normal.getOnItemLongClickListener().onItemLongClick(normal, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestHost.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && total().equals("合计：45.0元"));
		assertEquals(0, normal.getAdapter().getCount());
		List<Message> got = new ArrayList<Message>();
		new CartThread(cart, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The Looper recycles a Message after handleMessage returns, so a copy is kept for
				// the asserts.
				got.add(Message.obtain(msg));
			}
		}, sid, "B1002", "1").start();
		TestHost.waitFor(() -> !got.isEmpty());
		assertEquals(97, got.get(0).what);
		// The status is checked before reopening, so the reload is known to follow a successful
		// add.
		assertEquals("1", ((CartResult) got.get(0).obj).getStatus());
		open();
		assertEquals(1, cart.normalListView.getAdapter().getCount());
		// Back to 75.0, since the re-added book is priced as before.
		assertEquals("合计：75.0元", total());
	}

	@Test
	public void aCartOrderIsPaidOnlyWhenThePaymentSucceeds() throws Exception {
		Intent intent = settle("20");
		ShoppingCarZhiFuActivity pay = Robolectric.buildActivity(ShoppingCarZhiFuActivity.class, intent).setup().get();
		TextView price = (TextView) pay.findViewById(R.id.shoppingcarzhifu_nprice_tv);
		// 20 points take 0.2 off 75.0.
		TestHost.waitFor(() -> price.getText().toString().equals("应付金额：74.8元"));
		assertEquals("八年级英语专题、七年级数学全套", ((TextView) pay.findViewById(R.id.shoppingcarzhifu_title_tv)).getText().toString());

		pay.findViewById(R.id.shoppingcarzhifu_zhifu_btn).performClick();
		// With the paid flag off, Billing answers 6001 with memo unpaid, which the screen shows as
		// a toast.
		TestHost.waitFor(() -> "unpaid".equals(ShadowToast.getTextOfLatestToast()));

		Billing.setPaidForTest(true);
		pay.findViewById(R.id.shoppingcarzhifu_zhifu_btn).performClick();
		TestHost.waitFor(() -> "paid".equals(ShadowToast.getTextOfLatestToast()));
		// Runs whatever the screen posted after the paid toast so it finishes before tearDown
		// switches Billing back.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
