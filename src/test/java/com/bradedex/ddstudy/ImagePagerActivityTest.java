/*
 * Robolectric tests of the picture lesson screen, opened with the intent the main screen builds,
 * against a stub server whose tables tests edit before opening. They cover the page count and
 * indicator and the level buttons that jump between page groups and record each study type. They
 * also cover the front-question and recommendation panels and where their entries lead, the
 * back-key prompt and the guest limit. Requests are checked by searching the server's request log
 * for query fragments.
 */
package com.bradedex.ddstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bradedex.ddstudy.player.VideoPlayerActivity;
import com.bradedex.ddstudy.view.HackyViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestHost.start();
	}

	/** M200 opened as MainActivity opens it: 2 + 2 + 1 pages, front questions, related recommendations. */
	private ImagePagerActivity open(String mvrn) throws Exception {
		return Robolectric.buildActivity(ImagePagerActivity.class,
				LessonHost.pictureLesson(LessonHost.gate(mvrn), mvrn)).setup().get();
	}

	/** The server's list (gn=5 action) for a video cut to its first n entries. */
	private void cut(String vid, String action, int n) {
		// A one-element array is a counter the lambda can change. Because && short-circuits, only
		// rows of the given video and list advance it. A row is removed once the count exceeds n,
		// so the first n in table order stay: with n = 2, the third and later matching rows go.
		int[] kept = {0};
		server.table("related").removeIf(r -> vid.equals(r.get("of")) && action.equals(r.get("list")) && ++kept[0] > n);
	}

	private static void tapMissing(ImagePagerActivity a, int id) {
		// Resetting first makes the assertion see the toast from this click, not an earlier one.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		assertEquals("该视频不存在", ShadowToast.getTextOfLatestToast());
	}

	private static String text(ImagePagerActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private boolean requested(String part) {
		// The log is scanned under its own lock so the read does not interleave with requests
		// being recorded.
		synchronized (server.log) {
			return server.log.stream().anyMatch(r -> r.contains(part));
		}
	}

	private boolean recorded(String hid, int type) {
		synchronized (server.log) {
			// The trailing & stops type 1 from also matching 10 or more, and the pattern requires
			// hid and type to be adjacent.
			return server.log.stream().anyMatch(r -> r.contains("gn=7&action=1&hid=" + hid + "&type=" + type + "&"));
		}
	}

	@Test
	public void readsTheLessonPages() throws Exception {
		ImagePagerActivity a = open("M200");
		HackyViewPager pager = (HackyViewPager) a.findViewById(R.id.pager);
		// The three levels have two, two and one pages, so the second level starts at index 2 and
		// the third at index 4.
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		// The indicator is one-based over the total, so index 3 shows 4/5.
		assertEquals("1/5", text(a, R.id.indicator));
		assertEquals("http://img.example/tw/T200_2_1.png", a.pageUrls.get(2));
		assertEquals("http://img.example/tw/T200_3_1.png", a.pageUrls.get(4));
		pager.setCurrentItem(3);
		assertEquals("4/5", text(a, R.id.indicator));
		assertNotNull(pager.getChildAt(0).findViewById(R.id.image));
	}

	@Test
	public void levelTabsJumpToTheirFirstPageAndRecordTheStudy() throws Exception {
		ImagePagerActivity a = open("M200");
		// The front-question panel appears only after its list loads, so the test waits before
		// closing it.
		TestHost.waitFor(() -> a.findViewById(R.id.include_rela).getVisibility() == View.VISIBLE);
		a.findViewById(R.id.include_rel_1).performClick(); // [此题讲解] closes the front questions
		assertTrue(a.findViewById(R.id.img_video_btn_2).isEnabled());
		HackyViewPager pager = (HackyViewPager) a.findViewById(R.id.pager);
		a.findViewById(R.id.img_video_btn_2).performClick();
		assertEquals(2, pager.getCurrentItem());
		a.findViewById(R.id.img_video_btn_3).performClick();
		assertEquals(4, pager.getCurrentItem());
		a.findViewById(R.id.img_video_btn_1).performClick();
		assertEquals(0, pager.getCurrentItem());
		a.findViewById(R.id.img_video_btn_4).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.imgvideo_relative_video).getVisibility());
		// Each of the four clicks must yield a study record, types 1 through 4, for hid H200. t is
		// a final copy of the loop variable for the lambda.
		for (int type = 1; type <= 4; type++) {
			final int t = type;
			TestHost.waitFor(() -> recorded("H200", t));
		}
	}

	@Test
	public void frontQuestionsAndRecommendedVideosOpenByTheirSourceType() throws Exception {
		ImagePagerActivity a = open("M200");
		TestHost.waitFor(() -> text(a, R.id.imgvideo_rel1_title).length() > 0);
		assertEquals(View.GONE, a.findViewById(R.id.pager).getVisibility());
		assertEquals("[此题讲解]：此题讲解", text(a, R.id.include_rel1_title));
		assertEquals("[本题中考]：中考真题", text(a, R.id.include_rel3_title));
		assertEquals("主讲：李老师", text(a, R.id.include_rel2_teachter));
		assertEquals("下一题", text(a, R.id.imgvideo_rel1_title));
		assertEquals("时间：01:15", text(a, R.id.imgvideo_rel1_time));

		a.findViewById(R.id.imgvideo_rel_3).performClick(); // 中考真题: M100, a player video
		TestHost.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent player = shadowOf(a).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("V100", player.getStringExtra("vid"));
		// Opening a player video finishes the lesson screen, so a fresh one is opened next.
		assertTrue(a.isFinishing());

		ImagePagerActivity b = open("M200");
		TestHost.waitFor(() -> b.findViewById(R.id.include_rela).getVisibility() == View.VISIBLE);
		b.findViewById(R.id.include_rel_4).performClick(); // [课程导学]: the book on the main screen
		Intent main = shadowOf(b).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("B300", main.getStringExtra("bid"));
	}

	@Test
	public void listsOfTwoOpenOnlyTheirEntries() throws Exception {
		// Both lists are cut to two entries, so the third and fourth slots in each panel have
		// nothing behind them and must only toast.
		cut("V200", "2", 2); // front questions
		cut("V200", "1", 2); // recommendations
		ImagePagerActivity a = open("M200");
		// Waits for both lists, then drains the main looper so their results are bound to the
		// views before tapping.
		TestHost.waitFor(() -> a.findViewById(R.id.include_rela).getVisibility() == View.VISIBLE && a.recommendItems.size() == 2);
		shadowOf(Looper.getMainLooper()).idle();
		tapMissing(a, R.id.include_rel_3);
		tapMissing(a, R.id.include_rel_4);
		tapMissing(a, R.id.imgvideo_rel_3);
		tapMissing(a, R.id.imgvideo_rel_4);
		assertFalse(a.isFinishing());
	}

	@Test
	public void aFrontListOfOneOpensItsEntry() throws Exception {
		// With a single front question, the first slot opens the pages. The recommendation slots
		// still open their lessons, seen as gn=1 requests for M201 and M300.
		cut("V200", "2", 1);
		ImagePagerActivity a = open("M200");
		TestHost.waitFor(() -> text(a, R.id.imgvideo_rel1_title).length() > 0); // recommendations shown
		a.findViewById(R.id.include_rel_1).performClick(); // [此题讲解] opens the pages
		assertEquals(View.VISIBLE, a.findViewById(R.id.pager).getVisibility());
		a.findViewById(R.id.imgvideo_rel_1).performClick(); // the front question M201
		TestHost.waitFor(() -> requested("gn=1&mvrn=M201&"));
		a.findViewById(R.id.imgvideo_rel_2).performClick(); // the second recommendation M300
		TestHost.waitFor(() -> requested("gn=1&mvrn=M300&"));
	}

	@Test
	public void labelledLessonsOpenOnlyTheEntriesTheyHave() throws Exception {
		ImagePagerActivity none = open("200000000001"); // no front questions
		tapMissing(none, R.id.imgvideo_rel_4);

		server.find("videos", "mvrn", "M200").put("hasBack", "2"); // labelled recommendations: none served
		cut("V200", "2", 3);
		ImagePagerActivity a = open("M200");
		TestHost.waitFor(() -> a.findViewById(R.id.include_rela).getVisibility() == View.VISIBLE);
		tapMissing(a, R.id.imgvideo_rel_4);
		a.findViewById(R.id.include_rel_3).performClick(); // [本题中考]: M100, a player video
		TestHost.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent player = shadowOf(a).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
		// Here the player gets a videoCode extra rather than the vid extra a player video got in
		// the source-type test.
		assertEquals("M200", player.getStringExtra("videoCode"));
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		ImagePagerActivity a = open("M200");
		View window = a.getWindow().getDecorView();
		window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)); // before the prompt has the focus
		// A back press alone does not leave. The prompt's positive button finishes the screen once
		// the looper has run.
		assertFalse(a.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
	}

	@Test
	public void guestLimitClosesTheLesson() throws Exception {
		ImagePagerActivity a = open("M201"); // visitNum 0
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals("今天您以游客身份观看视频的次数已经达到上限，欢迎您选择登陆观看！",
				shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
	}
}
