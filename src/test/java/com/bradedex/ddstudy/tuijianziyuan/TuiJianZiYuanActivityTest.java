/*
 * Opens the recommended-resources screen for book B1001 as user 201300001 and checks that its
 * bundle rows and recommended-book list show server data. It also checks that ticked items reach
 * the cart. Each test starts its own StubServer and logs in. Adding is confirmed from the toast
 * and from requested(), which searches the server's request log for the gn=14 add query with the
 * session id, the pid and its pType (3 for bundles, 1 for books). The last test opens the cart
 * screen to see the added rows next to what was already there.
 */
package com.bradedex.ddstudy.tuijianziyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bradedex.ddstudy.PersonalCentreTest;
import com.bradedex.ddstudy.R;
import com.bradedex.ddstudy.TestHost;
import com.bradedex.ddstudy.shoppingcar.ShoppingcarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/** Recommended resources of book B1001: its bundles and recommended books go into the cart. */
@RunWith(RobolectricTestRunner.class)
public class TuiJianZiYuanActivityTest {

	private static boolean requested(StubServer server, String part) {
		// Holds the log's monitor while iterating, so code appending under the same lock cannot
		// change the log during the scan.
		synchronized (server.log) {
			for (String r : server.log) {
				if (r.contains(part)) return true;
			}
		}
		return false;
	}

	private static TuiJianZiYuanActivity open() {
		// The bid extra picks whose recommendations are listed.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TuiJianZiYuanActivity.class).putExtra("bid", "B1001");
		return Robolectric.buildActivity(TuiJianZiYuanActivity.class, intent).setup().get();
	}

	@Test
	public void fourBundlesAndTitlesWithAnAmpersand() throws Exception {
		StubServer server = TestHost.start();
		String sid = PersonalCentreTest.logIn("201300001");
		server.find("bundles", "pid", "P1001").put("pTitle", "数学&amp;英语"); // the server escapes "&"
		server.find("books", "bid", "B1003").put("title", "物理&amp;化学");
		// Two extra bundles for B1001 make four in all, so the third row becomes visible.
		for (String pid : new String[] { "P1003", "P1004" }) {
			server.table("bundles").add(StubServer.item("pid", pid, "bid", "B1001", "pTitle", pid, "oPrice", "30",
					"nPrice", "25", "books", "B1003", "useCard", "1", "picUrl", "http://img.example/ddimg/B1003.png"));
		}
		TuiJianZiYuanActivity a = open();
		// Bundle rows are filled by a background load; waiting for row three means the rows have
		// been set.
		TestHost.waitFor(() -> a.findViewById(R.id.tuijianziyuan_linl_003).getVisibility() == View.VISIBLE);
		assertEquals("数学&英语", ((TextView) a.findViewById(R.id.tuijianziyuan_name01_tv)).getText().toString());
		((CheckBox) a.findViewById(R.id.tuijianziyuan_checkbox03)).setChecked(true);
		a.findViewById(R.id.tuijianziyuan_jiarugouwuche_btn).performClick();
		TestHost.waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(requested(server, "gn=14&action=1&sid=" + sid + "&pid=P1003&pType=3"));

		a.findViewById(R.id.tuijianziyuan_tuijian_btn).performClick();
		ListView list = (ListView) a.findViewById(R.id.tuijianziyuan_tuijian_listv);
		TestHost.waitFor(() -> list.getAdapter() != null);
		// Position 1 holds B1003, whose escaped title must be read whole.
		assertEquals("物理&化学", ((TuiJianGouMaiBean) list.getAdapter().getItem(1)).getTitle());
	}

	@Test
	public void addPressedBeforeTheRecommendedListArrives() throws Exception {
		TestHost.start();
		PersonalCentreTest.logIn("201300001");
		// The checked map is static, so it is cleared to match a process where no list has been
		// shown yet.
		TuiJianGouMaiAdapter.setCheckedMap(null); // no recommended list shown yet in this process
		TuiJianZiYuanActivity a = open();
		a.findViewById(R.id.tuijianziyuan_tuijian_btn).performClick();
		// Add is pressed at once, before the list load returns, and the screen must stay open.
		a.findViewById(R.id.tuijianziyuan_jiarugouwuche_btn).performClick();
		assertFalse(a.isFinishing());
	}

	@Test
	public void tickedBundlesAndBooksAreAddedToTheCart() throws Exception {
		StubServer server = TestHost.start();
		String sid = PersonalCentreTest.logIn("201300001");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TuiJianZiYuanActivity.class).putExtra("bid", "B1001");
		TuiJianZiYuanActivity a = Robolectric.buildActivity(TuiJianZiYuanActivity.class, intent).setup().get();
		TestHost.waitFor(() -> a.findViewById(R.id.tuijianziyuan_linl_002).getVisibility() == View.VISIBLE);
		// With no extra bundles added, B1001 has two, so the third row stays hidden.
		assertEquals(View.GONE, a.findViewById(R.id.tuijianziyuan_linl_003).getVisibility());
		assertEquals("理科专题包", ((TextView) a.findViewById(R.id.tuijianziyuan_name02_tv)).getText().toString());
		assertEquals("合计：45", ((TextView) a.findViewById(R.id.tuijianziyuan_heji01_tv)).getText().toString());
		assertEquals(2, ((ListView) a.findViewById(R.id.tuijianziyuan_listview01)).getAdapter().getCount());

		((CheckBox) a.findViewById(R.id.tuijianziyuan_checkbox02)).setChecked(true);
		a.findViewById(R.id.tuijianziyuan_jiarugouwuche_btn).performClick();
		TestHost.waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
		// Checkbox two sends bundle P1002 with pType 3.
		assertTrue(requested(server, "gn=14&action=1&sid=" + sid + "&pid=P1002&pType=3"));

		// Both adds show the same toast text, so the earlier toast is cleared for the next wait to
		// see a new one.
		ShadowToast.reset();
		a.findViewById(R.id.tuijianziyuan_tuijian_btn).performClick();
		ListView list = (ListView) a.findViewById(R.id.tuijianziyuan_tuijian_listv);
		// Waiting for two children makes sure the row views exist before one is clicked.
		TestHost.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
		list.getChildAt(1).findViewById(R.id.shoppingcar_item_checkbox).performClick(); // 九年级物理考点
		a.findViewById(R.id.tuijianziyuan_jiarugouwuche_btn).performClick();
		TestHost.waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(requested(server, "gn=14&action=1&sid=" + sid + "&pid=B1003&pType=1"));

		// A fresh cart screen shows what the server now holds for the user.
		ShoppingcarActivity cart = Robolectric.buildActivity(ShoppingcarActivity.class).setup().get();
		ListView books = (ListView) cart.findViewById(R.id.shoppingcar_listview);
		ListView bundles = (ListView) cart.findViewById(R.id.shoppingcar_dabao_listview);
		TestHost.waitFor(() -> bundles.getAdapter() != null);
		assertEquals(2, books.getAdapter().getCount()); // B1002 was there already
		// Only P1002 was ticked among the bundles.
		assertEquals(1, bundles.getAdapter().getCount());
	}
}
