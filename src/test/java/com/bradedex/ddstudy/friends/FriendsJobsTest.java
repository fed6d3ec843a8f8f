/*
 * Tests of the friends screens: friends' states and their reply threads, own states, the friend
 * list with its profile view, and events. setUp starts the server and stores the logged-in user's
 * name in the "userinfo" preferences before touching UserSession. These screens take their data
 * from intent extras, so states and the events test build those extras from the server's tables.
 * Taps go through shadow ListView item clicks, and the test then builds the started activity by
 * hand; replies are typed and sent through send.
 */
package com.bradedex.ddstudy.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradedex.ddstudy.R;
import com.bradedex.ddstudy.TestHost;
import com.bradedex.ddstudy.model.ContactBean;
import com.bradedex.ddstudy.model.KeyValueBean;
import com.bradedex.ddstudy.util.UserSession;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FriendsJobsTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestHost.start();
		// the user logged in earlier (MainActivity's login)
		Context app = RuntimeEnvironment.getApplication();
		// Committed synchronously, so the name is stored before the session is touched.
		app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("name", "201300001").commit();
		UserSession.getInstance(app).isLoggedIn();
	}

	/** The states of the stand-in's data, mine or my friends', as the list extras carry them. */
	private ArrayList<ContactBean> states(boolean mine) {
		ArrayList<ContactBean> list = new ArrayList<ContactBean>();
		for (Map<String, String> row : server.table("states")) {
			// Rows authored by the user are their own states; mine selects which side of that test
			// is kept.
			if (row.get("aname").equals("201300001") != mine) continue;
			ContactBean b = new ContactBean();
			// ContactBean fields are reused: name holds the content, phone the date, email the
			// state id and address the author, as the list extras carry them.
			b.setName(row.get("content"));
			b.setPhone(row.get("dates"));
			b.setEmail(row.get("id"));
			b.setAddress(row.get("aname"));
			list.add(b);
		}
		return list;
	}

	private static String item(Activity a, int id, int position) {
		// Tests compare the item's toString, which is the text the row shows.
		return ((ListView) a.findViewById(id)).getAdapter().getItem(position).toString();
	}

	/** Taps a state and opens the reply thread the app starts for it. */
	private static FriSendActivity openThread(Activity a, int position) throws Exception {
		shadowOf((ListView) a.findViewById(R.id.info_list)).performItemClick(position);
		// The click may start the activity only after a load, so the test waits; peek leaves the
		// intent in place and get then takes it.
		TestHost.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(FriSendActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(FriSendActivity.class, next).setup().get();
	}

	private static void send(Activity a, String text) {
		((TextView) a.findViewById(R.id.info_send)).setText(text);
		a.findViewById(R.id.send_btn).performClick();
	}

	private FriendsActivity friends() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsActivity.class);
		intent.putExtra("stateInfo", states(false));
		return Robolectric.buildActivity(FriendsActivity.class, intent).setup().get();
	}

	@Test
	public void friendsStatesListAndTapOpensTheReplyThread() throws Exception {
		FriendsActivity a = friends();
		// A friend's state reads as author, 发状态:, content and then date.
		assertEquals("201300002发状态:今天学完了第三章2014-05-01", item(a, R.id.info_list, 0));
		FriSendActivity thread = openThread(a, 0);
		assertEquals("201300002", thread.qname);
		// wid is the state id carried in the email field.
		assertEquals("20001", thread.wid);
		assertEquals("201300003回复加油2014-05-01", item(thread, R.id.info_list, 0));
		// no answer: the thread opens empty
		server.stop();
		assertEquals(0, ((ListView) openThread(a, 0).findViewById(R.id.info_list)).getAdapter().getCount());
	}

	@Test
	public void replyIsStoredAndShownInTheThreadNextTime() throws Exception {
		FriendsActivity a = friends();
		FriSendActivity thread = openThread(a, 1);
		assertEquals(0, ((ListView) thread.findViewById(R.id.info_list)).getAdapter().getCount());
		// Empty text sends nothing: no GetfriendSend request appears in the server log.
		send(thread, "");
		assertFalse(server.log.toString().contains("GetfriendSend"));
		send(thread, "我这有一份");
		TestHost.waitFor(thread::isFinishing);
		assertEquals("消息发送成功", ShadowToast.getTextOfLatestToast());
		// Reopening reloads the thread; startsWith is used because the date follows the text.
		assertTrue(item(openThread(a, 1), R.id.info_list, 0).startsWith("201300001回复我这有一份"));
	}

	@Test
	public void ownStatesOpenTheirRepliesAndTakeAReply() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriOwnStateActivity.class);
		intent.putExtra("msgInfo", states(true));
		FriOwnStateActivity a = Robolectric.buildActivity(FriOwnStateActivity.class, intent).setup().get();
		// Own states show only content and date, without the author.
		assertEquals("明天一起复习吧2014-05-03", item(a, R.id.info_list, 0));
		assertEquals("201300002回复好的2014-05-03", item(openThread(a, 0), R.id.info_list, 0));
		// The own-state box replies to the state opened last, here wid 20003.
		send(a, "明早八点");
		TestHost.waitFor(a::isFinishing);
		assertEquals("消息发送成功", ShadowToast.getTextOfLatestToast());
		List<Map<String, String>> replies = server.findAll("replies", "wid", "20003");
		// The newest reply for that state is the last one stored.
		assertEquals("明早八点", replies.get(replies.size() - 1).get("content"));
	}

	@Test
	public void replyNotTrueKeepsTheScreenWithAFailureToast() throws Exception {
		// the own-state box before any state was tapped: qname and wid go out as "null"
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriOwnStateActivity.class);
		intent.putExtra("msgInfo", states(true));
		FriOwnStateActivity a = Robolectric.buildActivity(FriOwnStateActivity.class, intent).setup().get();
		// The server does not answer true here, so the failure path runs.
		send(a, "在吗");
		TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("消息发送失败，请重试", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// After the failure the progress bar stays visible.
		assertEquals(View.VISIBLE, a.progressBar.getVisibility());
	}

	@Test
	public void friendListOpensAProfileWithZeroFieldsEmpty() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendListActivity.class);
		ArrayList<String> ids = new ArrayList<String>();
		ids.add("201300002");
		ids.add("201300003");
		intent.putExtra("frilist", ids);
		FriendListActivity a = Robolectric.buildActivity(FriendListActivity.class, intent).setup().get();
		// Opens the profile of the first id in the list.
		shadowOf((ListView) a.findViewById(R.id.frilist)).performItemClick(0);
		TestHost.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).getNextStartedActivity();
		FriendDetailInfoActivity d = Robolectric.buildActivity(FriendDetailInfoActivity.class, next).setup().get();
		assertEquals("201300002", text(d, R.id.re_stuid_edt));
		assertEquals("李华", text(d, R.id.re_name_edt));
		assertEquals("13000000002", text(d, R.id.re_phone_edt));
		assertEquals("第一中学", text(d, R.id.re_school_edt));
		assertEquals("初二", text(d, R.id.re_grade_edt));
		assertEquals("lihua2014", text(d, R.id.re_wechat_edt));
		assertEquals("", text(d, R.id.re_mail_edt)); // "0" = no value
		// The back button finishes the profile screen.
		d.findViewById(R.id.re_backbtn).performClick();
		assertTrue(d.isFinishing());
	}

	private static String text(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	@Test
	public void eventsShowTheirPicturesAndTexts() throws Exception {
		ArrayList<KeyValueBean> events = new ArrayList<KeyValueBean>();
		// One bean per events row, with the picture path as key and the text as value.
		for (Map<String, String> row : server.table("events")) {
			// KeyValueBean has no setters: the starter's list arrives filled (here by reflection)
			KeyValueBean b = new KeyValueBean();
			set(b, "key", row.get("pic"));
			set(b, "value", row.get("text"));
			events.add(b);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventActivity.class);
		intent.putExtra("eventinfo", events);
		EventActivity a = Robolectric.buildActivity(EventActivity.class, intent).setup().get();
		ListView list = (ListView) a.findViewById(R.id.ad_list);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("暑期学习活动", ((TextView) row.findViewById(R.id.ad_info)).getText().toString());
		ImageView image = (ImageView) row.findViewById(R.id.ad_img);
		// The picture loads in the background, so the test waits for the drawable.
		TestHost.waitFor(() -> image.getDrawable() != null);
		// The server log shows that the loader requested the event's picture path.
		assertTrue(server.log.contains("www.media-host.example /media2/up/event1.png"));
		// The back button finishes the screen.
		a.findViewById(R.id.help_back).performClick();
		assertTrue(a.isFinishing());
	}

	private static void set(Object o, String field, String value) throws Exception {
		// getDeclaredField looks only at the bean's own class, and setAccessible allows writing
		// its private field.
		Field f = o.getClass().getDeclaredField(field);
		f.setAccessible(true);
		f.set(o, value);
	}
}
