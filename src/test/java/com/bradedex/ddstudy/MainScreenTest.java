/*
 * Drives MainActivity through Robolectric the way a user would, clicking views and typing codes,
 * while the screen talks over HTTP to the StubServer that TestHost.start brings up. Before each
 * test, setUp resets the app's static state. Most tests then call start, which waits until the
 * server has logged a gn=3 request and lets the main looper handle the replies before anything is
 * asserted. Assertions read three things: the server's request log through requested, the activity
 * and service starts recorded on Robolectric shadows, and the latest toast or dialog. The app
 * answers on background threads, so any check that depends on a reply goes through
 * TestHost.waitFor or settle, never a single idle.
 */
package com.bradedex.ddstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradedex.ddstudy.model.VideoBean;
import com.bradedex.ddstudy.player.VideoPlayerActivity;
import com.bradedex.ddstudy.util.AppState;
import com.bradedex.ddstudy.util.Endpoints;

import java.lang.management.ManagementFactory;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/** The main screen's jobs, driven as a user drives them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * Server handle returned by TestHost.start for this test. Tests read its log and tables, and
	 * edit the tables before calling start so the app sees the changed data from its first
	 * request.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// Started before anything else so the server can answer the very first request the app
		// makes.
		server = TestHost.start();
		// static state of the app outlives a test in the same JVM
		AppState.items = null;
		// The paging counters go back to zero too, so no page position from an earlier test is
		// carried into this one.
		AppState.page = 0;
		AppState.count = 0;
		// videoResult is static, so a result left by an earlier test would still be visible to the
		// MainActivity built here.
		MainActivity.videoResult = null;
	}

	/**
	 * True when any logged request contains part as a plain substring, so a short fragment also
	 * matches a longer query that includes it; an empty log gives false. The loop holds the log's
	 * lock because the server may add entries while the test is reading.
	 */
	static boolean requested(StubServer server, String part) {
		synchronized (server.log) {
			for (String r : server.log) {
				if (r.contains(part)) return true;
			}
		}
		return false;
	}

	/**
	 * Runs ten rounds, each advancing the main looper's clock by 20 ms and then sleeping 20 ms of
	 * real time, about 200 ms of each in total. This lets replies posted by background threads
	 * arrive and then be run by the looper, which one idle call could not do because it only runs
	 * what is already queued.
	 */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	/**
	 * Writes the name and password into the userinfo preferences before the screen is built, so
	 * the start-up login uses them.
	 */
	static void logIn(String uid, String password) {
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().putString("name", uid)
				.putString("password", password).commit();
	}

	/** The main screen as WelcomeActivity opens it, once its start-up requests are answered. */
	static MainActivity start(StubServer server) throws Exception {
		// setup runs create, start and resume in one call, and that is where the start-up requests
		// are sent.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The gn=3 request marks start-up as having reached the server; settle then lets its reply
		// be handled before the caller asserts.
		TestHost.waitFor(() -> requested(server, "gn=3"));
		settle();
		return main;
	}

	private static void click(Activity a, int id) {
		// performClick returns false when the view has no click listener, so a missing listener
		// fails the test here.
		assertTrue(a.findViewById(id).performClick());
	}

	private static Intent waitForStarted(Activity a, Class<?> cls) throws InterruptedException {
		// Waits until the oldest unconsumed activity start targets cls, then takes it. A start to
		// any other class that is still queued keeps the wait from ever succeeding, so callers
		// must consume earlier starts first.
		ShadowActivity sa = shadowOf(a);
		TestHost.waitFor(() -> sa.peekNextStartedActivity() != null
				&& cls.getName().equals(sa.peekNextStartedActivity().getComponent().getClassName()));
		return sa.getNextStartedActivity();
	}

	/** Types a code in the code tab's field; after a result the tab is hidden and the field stays. */
	private static void typeCode(MainActivity main, String code) {
		// isShown also checks the view's parents, so a tab inside a hidden parent counts as not
		// shown and is not clicked.
		if (main.findViewById(R.id.ddstudy_code_tv).isShown()) click(main, R.id.ddstudy_code_tv);
		((EditText) main.findViewById(R.id.ddstudy_input_edittext)).setText(code);
		// The scan button submits whatever is in the field; callers wait for the outcome
		// themselves.
		click(main, R.id.ddstudy_input_scan_btn);
	}

	/** The choose tab's list, then the first book of the subject at spinner position subject. */
	private MainActivity openBook(int subject) throws Exception {
		MainActivity main = start(server);
		click(main, R.id.ddstudy_chose_tv);
		ListView list = (ListView) main.findViewById(R.id.main_list);
		// The unfiltered list must first reach its three books. Otherwise the spinner's filtered
		// reply could race the first load.
		TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		((Spinner) main.findViewById(R.id.spinner1)).setSelection(subject);
		// The chosen subject narrows the list to one book, which is clicked next. Position 2 is
		// sent as kemuId=3 and leaves B1001, as booksAreBrowsedAndOpened checks.
		TestHost.waitFor(() -> list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		GridView grid = (GridView) main.findViewById(R.id.GridView1);
		// Returns only after the grid has an adapter and selectedBook is set, so callers can use
		// either at once.
		TestHost.waitFor(() -> grid.getAdapter() != null && main.selectedBook != null);
		return main;
	}

	@Test
	public void startUpLogsTheStoredUserInAndChecksTheVersion() throws Exception {
		logIn("201300001", "123456");
		MainActivity main = start(server);
		// The stored password is appended to the uid in the login query, so 201300001 with 123456
		// is sent as uid=201300001123456.
		assertTrue(requested(server, "gn=2&action=2&uid=201300001123456"));
		assertEquals("欢迎您：201300001", ((TextView) main.findViewById(R.id.ddstudy_userinfo_tv)).getText().toString());
		// The music service is started by action; LegacyServiceIntentShadow is what lets that
		// implicit intent through.
		assertEquals("com.bradedex.ddstudy.MusicServer", shadowOf(main).getNextStartedService().getAction());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aNewerVersionOnTheServerAsksForTheUpdate() throws Exception {
		// Raising the android row's newversion before start makes the start-up version check see a
		// newer release, and the dialog's message names that version.
		server.find("versions", "type", "android").put("newversion", "1.2.12");
		start(server);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(update).getMessage().toString().contains("1.2.12"));
	}

	@Test
	public void withoutANetworkTheSettingsDialogShows() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both mobile and wifi are marked disconnected, so the app finds no network at all.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0,
					true, NetworkInfo.State.DISCONNECTED));
		}
		MainActivity main = start(server);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络未连接", shadowOf(dialog).getTitle().toString());
		// Confirming the dialog opens the system wireless settings; settle lets that start be
		// recorded before it is read.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void aScannedCodeOpensItsVideo() throws Exception {
		MainActivity main = start(server);
		click(main, R.id.ddstudy_scan_btn);
		// The scan button starts the scanner for a result. The test builds the scanner from that
		// same intent, feeds it a code, and hands its result back through receiveResult, as the
		// system would.
		ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
		com.example.myzxingtest.MainActivity scanner = Robolectric
				.buildActivity(com.example.myzxingtest.MainActivity.class, scan.intent).setup().get();
		// the host's part: the preview surface appears and the camera sees a QR code
		TestHost.surfaces(scanner, true);
		// The twelve digits go to the server as three groups of four: 100100010001 becomes
		// mvrn=1001-0001-0001.
		TestHost.scan(scanner, "100100010001");
		settle();
		// The scanner finishes itself after a successful read, and its result code and intent are
		// ready from then on.
		assertTrue(scanner.isFinishing());
		shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		Intent player = waitForStarted(main, VideoPlayerActivity.class);
		assertTrue(requested(server, "gn=1&mvrn=1001-0001-0001"));
		assertEquals("100100010001", player.getStringExtra("videoCode"));
		assertEquals("V1001", ((VideoBean) player.getSerializableExtra("videoURL")).getVid());
	}

	@Test
	public void aTypedCodeOpensItsContentAndAnEmptyFieldTheCodesOwnCode() throws Exception {
		MainActivity main = start(server);
		// A field of two spaces is not rejected. The app asks for the fixed mvrn 0000-0020-0002
		// and plays video V100.
		typeCode(main, "  ");
		Intent player = waitForStarted(main, VideoPlayerActivity.class);
		assertTrue(requested(server, "gn=1&mvrn=0000-0020-0002"));
		assertEquals("V100", player.getStringExtra("vid"));
		// This code's content opens ImagePagerActivity rather than the player, and the code
		// travels in videoCode.
		typeCode(main, "200000000001");
		Intent pages = waitForStarted(main, ImagePagerActivity.class);
		assertEquals("200000000001", pages.getStringExtra("videoCode"));
	}

	@Test
	public void codeRules() throws Exception {
		MainActivity main = start(server);
		// unknown code
		typeCode(main, "999999999999");
		// Every step waits on the latest toast or dialog, so each step's own message must appear
		// before the next code is typed.
		TestHost.waitFor(() -> "没有找到对应的内容".equals(ShadowToast.getTextOfLatestToast()));
		// content not online yet
		typeCode(main, "500000000001");
		TestHost.waitFor(() -> "视频正在建设中，近期将上线".equals(ShadowToast.getTextOfLatestToast()));
		// paid content asks a guest to log in; OK opens the login dialog
		typeCode(main, "100100010002");
		TestHost.waitFor(() -> "请登录".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		// Confirming opens LoginDialog and starts no activity, so the paid content stays closed to
		// a guest.
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void aMicroLessonIsDownloadedThenPlayed() throws Exception {
		MainActivity main = start(server);
		// The music service started at start-up is cleared, so peekNextStartedService sees the
		// download service.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		typeCode(main, "300000000001");
		// The micro-lesson first asks key.php for course 7001's key. Only after that does
		// Endpoints.url point at the video file 7001.mp4.
		TestHost.waitFor(() -> requested(server, "/vk/key.php?cNo=7001&pt=android"));
		TestHost.waitFor(() -> Endpoints.url != null && Endpoints.url.endsWith("/vk/7001.mp4"));
		settle();
		assertEquals("com.example.videoplay", shadowOf(main).peekNextStartedService().getAction());
		// Robolectric does not run started services on its own; runStartedServices creates the
		// download service and runs it so that the lesson opens.
		TestHost.runStartedServices();
		Intent lesson = waitForStarted(main, VideoPlayActivity.class);
		assertEquals("V300", lesson.getStringExtra("vid"));
		// enkey carries the key the server returned for this lesson; it is a string extra, not a
		// number.
		assertEquals("37", lesson.getStringExtra("enkey"));
		assertEquals("300000000001", lesson.getStringExtra("videoCode"));
		// each later check of the downloaded lesson closes the file it opened
		long open = openFiles();
		// Message 136 is the one that opens the downloaded lesson again. After 50 sends, a rise of
		// fewer than ten open descriptors shows the count does not grow with each check.
		for (int i = 0; i < 50; i++) {
			main.handler.sendEmptyMessage(136);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(openFiles() - open < 10);
	}

	@Test
	public void booksAreBrowsedAndOpened() throws Exception {
		MainActivity main = openBook(2);
		// Spinner position 2 is sent as kemuId=3, asking for page 1 with ten rows per page.
		assertTrue(requested(server, "gn=8&action=1&kemuId=3&categoryId=0&page=1&no=10"));
		assertEquals("七年级数学上册", ((TextView) main.findViewById(R.id.main_shuji_title)).getText().toString());
		assertEquals("视频数量：3", ((TextView) main.findViewById(R.id.main_shipingshuliang_text)).getText().toString());
		assertEquals(3, ((GridView) main.findViewById(R.id.GridView1)).getAdapter().getCount());
		assertTrue(requested(server, "gn=8&action=3&bid=B1001"));
		// The cover image is fetched after the details have loaded, so its request is waited for
		// rather than checked at once.
		TestHost.waitFor(() -> requested(server, "/ddimg/B1001.png"));
		// the more tab lists the exam papers
		click(main, R.id.main_shuji_back);
		click(main, R.id.ddstudy_more_tv);
		ListView list = (ListView) main.findViewById(R.id.main_list);
		// The more tab loads with action=4; the wait needs both that request and the list
		// shrinking to its one paper.
		TestHost.waitFor(() -> requested(server, "gn=8&action=4") && list.getAdapter().getCount() == 1);
		assertEquals("数学中考模拟试卷", main.videoList.get(0).getTitle());
	}

	private static long openFiles() {
		// Counts the descriptors this JVM process holds open. The cast holds only where the
		// operating-system bean implements the Unix interface.
		return ((com.sun.management.UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getOpenFileDescriptorCount();
	}

	@Test
	public void aBookWithOneVideoShowsIt() throws Exception {
		// Removes every B1001 video except V1001, so the book's grid must show exactly one item.
		server.table("videos").removeIf(v -> "B1001".equals(v.get("bid")) && !"V1001".equals(v.get("vid")));
		MainActivity main = openBook(2);
		assertEquals(1, ((GridView) main.findViewById(R.id.GridView1)).getAdapter().getCount());
	}

	@Test
	public void aCategoryWithoutBooksShowsAnEmptyList() throws Exception {
		MainActivity main = start(server);
		click(main, R.id.ddstudy_chose_tv);
		ListView list = (ListView) main.findViewById(R.id.main_list);
		TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		((Spinner) main.findViewById(R.id.spinner2)).setSelection(5);
		TestHost.waitFor(() -> list.getAdapter().getCount() == 0);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aBookTitleWithAnAmpersandAndAListTheAppCannotRead() throws Exception {
		// B1001's title arrives escaped as &amp; and must be shown as a plain &. B4001's bare &
		// leaves the more tab's reply unreadable, which the app reports with a toast.
		server.find("books", "bid", "B1001").put("title", "七年级数学&amp;物理");
		server.find("books", "bid", "B4001").put("title", "数学&物理");
		MainActivity main = start(server);
		click(main, R.id.ddstudy_chose_tv);
		ListView list = (ListView) main.findViewById(R.id.main_list);
		TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		assertEquals("七年级数学&物理", main.videoList.get(0).getTitle());
		click(main, R.id.ddstudy_more_tv);
		TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("书籍获取失败，请检查网络", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aBooksVideoAndItsIntroPlay() throws Exception {
		MainActivity main = openBook(2);
		GridView grid = (GridView) main.findViewById(R.id.GridView1);
		// The first grid item plays code 100100010001, and clicking the book's photo plays V100.
		grid.performItemClick(null, 0, 0);
		Intent player = waitForStarted(main, VideoPlayerActivity.class);
		assertEquals("100100010001", player.getStringExtra("videoCode"));
		main.findViewById(R.id.main_shuji_photo).performClick();
		player = waitForStarted(main, VideoPlayerActivity.class);
		assertEquals("V100", player.getStringExtra("vid"));
	}

	@Test
	public void aChapterSectionShowsItsVideos() throws Exception {
		MainActivity main = openBook(3);
		click(main, R.id.main_quanbuzhangjie);
		// The chapter tree opens for a result, with the selected book's id B1002 in the intent.
		ShadowActivity.IntentForResult tree = shadowOf(main).getNextStartedActivityForResult();
		assertEquals("B1002", tree.intent.getStringExtra("bid"));
		ZhangJieActivity chapters = Robolectric.buildActivity(ZhangJieActivity.class, tree.intent).setup().get();
		ExpandableListView list = (ExpandableListView) chapters.findViewById(R.id.list);
		TestHost.waitFor(() -> list.getExpandableListAdapter() != null);
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		// With group 0 expanded, the flat positions are header 0, first section 1 and second
		// section 2.
		list.expandGroup(0);
		list.performItemClick(null, 2, 0); // Unit 1, second section
		assertTrue(chapters.isFinishing());
		shadowOf(main).receiveResult(tree.intent, shadowOf(chapters).getResultCode(), shadowOf(chapters).getResultIntent());
		// The section picked in the tree comes back as a result, and the video query names chpid=1
		// and secid=2.
		TestHost.waitFor(() -> requested(server, "gn=8&action=7&bid=B1002&chpid=1&secid=2"));
		GridView grid = (GridView) main.findViewById(R.id.GridView1);
		TestHost.waitFor(() -> grid.getAdapter().getCount() == 1);
		assertEquals("100200010003", main.chapterList.get(0).getMvrn());
	}

	@Test
	public void backReturnsToTheListAndHomeToTheScanTab() throws Exception {
		MainActivity main = openBook(2);
		click(main, R.id.main_shuji_back);
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_list).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.main_rela_shujixiangxi).getVisibility());
		// Home goes back past the book list to the scan tab, hiding the list.
		click(main, R.id.ddstudy_home_btn);
		assertEquals(View.VISIBLE, main.findViewById(R.id.ddstudy_scan_btn).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.main_list).getVisibility());
	}

	@Test
	public void bookActionsOpenWithTheBook() throws Exception {
		logIn("201300001", "123456");
		MainActivity main = openBook(2);
		// Buy and recommend start activities that carry the book id B1001; the cart button answers
		// only with a toast and needs the logged-in user.
		click(main, R.id.main_butn_goumai);
		assertEquals("B1001", shadowOf(main).getNextStartedActivity().getStringExtra("bid"));
		click(main, R.id.main_tuijian_btn);
		assertEquals("B1001", shadowOf(main).getNextStartedActivity().getStringExtra("bid"));
		click(main, R.id.main_gouwuche_btn);
		TestHost.waitFor(() -> "成功添加到购物车".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void helpPagesSwipeAndJumpToAQuestion() throws Exception {
		MainActivity main = start(server);
		click(main, R.id.ddstudy_help_btn);
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ScrollView pages = (ScrollView) help.findViewById(R.id.scroll);
		// One page's width. The scroller's final x is a whole multiple of it.
		int width = pages.getWidth();
		long t = 0;
		// Four events 10 ms apart: down at x 300, moves at 250 and 200, up at 150. That is a
		// 150-pixel drag to the left, which must advance exactly one page.
		for (float x : new float[] { 300, 250, 200, 150 }) {
			int action = x == 300 ? MotionEvent.ACTION_DOWN : x == 150 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			pages.onTouchEvent(MotionEvent.obtain(0, t += 10, action, x, 100, 0));
		}
		assertEquals(width, pages.s.getFinalX());
		ListView questions = (ListView) help.findViewById(R.id.help_listview);
		// Six question rows are laid out. Clicking row 1 moves the scroller to three page widths.
		assertEquals(6, questions.getChildCount());
		questions.performItemClick(null, 1, 0);
		assertEquals(3 * width, pages.s.getFinalX());
	}

	@Test
	public void turningThePhoneLaysTheMainScreenOutAgain() throws Exception {
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = screen.get();
		// heldLandscape makes TestHost report a landscape screen; orient then applies the change,
		// and the same activity instance must survive it unfinished.
		TestHost.heldLandscape = true;
		assertTrue(TestHost.orient(screen));
		assertTrue(main == screen.get() && !main.isFinishing());
		// The static screen sizes are taken again after the turn, so width now exceeds height.
		assertTrue(MainActivity.screenWidth > MainActivity.screenHeight);
	}

	@Test
	public void theWeChatTabReportsTheCode() throws Exception {
		MainActivity main = start(server);
		typeCode(main, "100100010001");
		waitForStarted(main, VideoPlayerActivity.class);
		// Once a code has been opened, the choose tab's view is reused as the WeChat tab, with new
		// text.
		TextView weChat = (TextView) main.findViewById(R.id.ddstudy_chose_tv);
		assertEquals("微信评论", weChat.getText().toString());
		weChat.performClick();
		// The click posts a report to the server, and its first row carries the code that was
		// opened.
		TestHost.waitFor(() -> !server.table("reports").isEmpty());
		assertEquals("100100010001", server.table("reports").get(0).get("code"));
	}

	@Test
	public void backAsksBeforeTheAppExits() throws Exception {
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = screen.get();
		TestHost.waitFor(() -> requested(server, "gn=3"));
		TestHost.back(main);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确定退出？", shadowOf(exit).getMessage().toString());
		assertFalse(main.isFinishing());
		// Cancel closes the dialog and leaves the activity running.
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		assertFalse(exit.isShowing());
		assertFalse(main.isFinishing());
		// a quick press: the key comes up on the screen before the dialog has the focus
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		// The dialog raised by the quick press still has to be cancelled before the final back.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		TestHost.back(main);
		// Confirming finishes the activity. Destroying it then ends the process and records the
		// music service as stopped.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(main.isFinishing());
		assertThrows(SecurityException.class, screen::destroy); // the process ends: System.exit (trapped)
		assertEquals("com.bradedex.ddstudy.MusicServer", shadowOf(main).getNextStoppedService().getAction());
	}
}
