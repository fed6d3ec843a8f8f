package com.bradedex.ddstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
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

	private static String text(ImagePagerActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private boolean recorded(String hid, int type) {
		synchronized (server.log) {
			return server.log.stream().anyMatch(r -> r.contains("gn=7&action=1&hid=" + hid + "&type=" + type + "&"));
		}
	}

	@Test
	public void readsTheLessonPages() throws Exception {
		ImagePagerActivity a = open("M200");
		HackyViewPager pager = (HackyViewPager) a.findViewById(R.id.pager);
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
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
		assertTrue(a.isFinishing());

		ImagePagerActivity b = open("M200");
		TestHost.waitFor(() -> b.findViewById(R.id.include_rela).getVisibility() == View.VISIBLE);
		b.findViewById(R.id.include_rel_4).performClick(); // [课程导学]: the book on the main screen
		Intent main = shadowOf(b).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("B300", main.getStringExtra("bid"));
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
