/*
 * Plays lessons through VideoPlayActivity, with LessonHost preparing gates, downloads and intents,
 * and TestHost giving the surfaces, time and services a phone would. playing() signs in when
 * asked, fetches the lesson file into external storage, builds the activity from a micro-lesson
 * intent, gives its VideoView a surface and waits until the loading view is invisible. seek() then
 * moves playback and idles the main looper so posted work runs. Tests cover the trial limit and
 * pay panels, teacher-card prices, related videos at the end, the back prompt, recovery from a
 * playback error and XOR decryption; Billing.setPaidForTest switches the billing answer.
 */
package com.bradedex.ddstudy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradedex.ddstudy.download.MyService;
import com.bradedex.ddstudy.model.VideoBean;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.billing.Billing;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
	/**
	 * External storage root, where downloads and the decrypted copies are written.
	 */
	private File ext;
	/**
	 * The plain lesson bytes that every decrypted copy is compared against.
	 */
	private byte[] media;

	@Before
	public void setUp() throws Exception {
		TestHost.start();
		// Each test starts unpaid, so the trial limit applies until a test switches billing to
		// paid.
		Billing.setPaidForTest(false);
		ext = Environment.getExternalStorageDirectory();
		// the plain lesson as the server stores it for gId 7002 (enPos 0)
		media = Files.readAllBytes(LessonHost.fetch("http://media.example/vk/7002.mp4", "plain.mp4").toPath());
	}

	/** A downloaded lesson opened as MainActivity opens it; with its surface from the host it prepares and plays. */
	private VideoPlayActivity playing(String mvrn, boolean signedIn) throws Exception {
		// Signing in changes the gate's flags: a guest gets timeflag 2 and is not limited.
		if (signedIn) {
			LessonHost.login("201300001");
		}
		// The gate answers the VideoBean whose gId names the file to download.
		VideoBean video = LessonHost.gate(mvrn);
		// The file is saved under the video's vid, for example V300.mp4 for M300.
		LessonHost.fetch("http://media.example/vk/" + video.getGId() + ".mp4", video.getVid() + ".mp4");
		// Only the gId 7001 lesson gets 37 and 1024, the same pair decryptFile takes for that
		// encoded file in the last test; every other lesson gets 0 and 0.
		VideoPlayActivity a = Robolectric.buildActivity(VideoPlayActivity.class,
				LessonHost.microLesson(video, mvrn, video.getGId().equals("7001") ? "37" : "0",
						video.getGId().equals("7001") ? "1024" : "0")).setup().get();
		// VideoView opens its player once its surface is created, and TestHost.surfaces creates it
		// here.
		TestHost.surfaces(a, true);
		// The loading view turning INVISIBLE marks the lesson as playing; waitFor fails after 20
		// s.
		TestHost.waitFor(() -> a.findViewById(R.id.play_loading).getVisibility() == View.INVISIBLE);
		return a;
	}

	private static VideoView video(VideoPlayActivity a) {
		return (VideoView) a.findViewById(R.id.videoplay_videoView);
	}

	/** The file the VideoView plays. */
	private static String played(VideoPlayActivity a) {
		// mUri is the VideoView's private field holding the last source set; it is read by
		// reflection because VideoView exposes no getter for it.
		return ReflectionHelpers.getField(video(a), "mUri").toString();
	}

	/** The host's media engine plays the lesson to its end. */
	private static void playToTheEnd(VideoPlayActivity a) {
		// Seeks 500 ms before the duration, so the 1100 ms idle in seek carries playback past the
		// end.
		seek(a, video(a).getDuration() - 500);
	}

	private static void seek(VideoPlayActivity a, int ms) {
		video(a).seekTo(ms);
		// This gives 1100 ms of looper time, so a seek to 31000 runs on to about 32100, and
		// callbacks posted in that span run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
	}

	private static boolean shown(VideoPlayActivity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static String text(VideoPlayActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void downloadsDecryptsAndPlaysTheLessonOfAPictureLessonCard() throws Exception {
		ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class,
				LessonHost.pictureLesson(LessonHost.gate("M200"), "M200")).setup().get();
		TestHost.waitFor(() -> pager.findViewById(R.id.include_rela).getVisibility() == View.VISIBLE);
		pager.findViewById(R.id.include_rel_2).performClick(); // [该题微课]: M300, XOR-encoded
		// Waits until the click has asked to start a service.
		TestHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
		// runStartedServices creates and starts the requested service, which writes V300.mp4; only
		// the first service started is checked.
		assertTrue(TestHost.runStartedServices().get(0) instanceof MyService); // downloads V300.mp4
		// The player start is awaited separately from the service start.
		TestHost.waitFor(() -> shadowOf(pager).peekNextStartedActivity() != null);
		Intent started = shadowOf(pager).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());

		// The activity is built from the exact intent the pager sent, so it carries the pager's
		// lesson extras.
		VideoPlayActivity a = Robolectric.buildActivity(VideoPlayActivity.class, started).setup().get();
		TestHost.surfaces(a, true);
		TestHost.waitFor(() -> video(a).isPlaying());
		File played = new File(ext, "ssd.mp4");
		assertEquals(played.getPath(), played(a));
		// V300.mp4 stays encoded on disk, while ssd.mp4, the file being played, matches the plain
		// lesson byte for byte.
		assertFalse(Arrays.equals(media, Files.readAllBytes(new File(ext, "V300.mp4").toPath())));
		assertArrayEquals(media, Files.readAllBytes(played.toPath()));
	}

	@Test
	public void trialEndPausesAndShowsThePayPanel() throws Exception {
		VideoPlayActivity a = playing("M300", true); // priceflag 1, timeflag 1, 30 s of trial
		// At 29 s the panel is still hidden; past 30 s it shows and playback is paused.
		seek(a, 29000);
		assertFalse(shown(a, R.id.vike_pay_phase1));
		seek(a, 31000);
		assertTrue(shown(a, R.id.vike_pay_phase1));
		assertFalse(video(a).isPlaying());
	}

	@Test
	public void trialLimitHoldsOnlyForPaidLessonsWithTimeFlag1Or3() throws Exception {
		VideoPlayActivity guest = playing("M300", false); // a guest gets timeflag 2: not limited
		seek(guest, 31000);
		// A second seek gives any periodic check another chance to run, so a late trigger would
		// still be caught.
		seek(guest, 32000);
		assertFalse(shown(guest, R.id.vike_pay_phase1));
		assertTrue(video(guest).isPlaying());
		// M301 has priceflag 0, so even a signed-in user gets no limit.
		VideoPlayActivity free = playing("M301", true); // priceflag 0
		seek(free, 31000);
		assertFalse(shown(free, R.id.vike_pay_phase1));
		assertTrue(video(free).isPlaying());
	}

	/**
	 * Landscape and native graphics let the layout check below measure the panel as a phone would.
	 */
	@Test
	@Config(qualifiers = "+land") // as the manifest holds the screen
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a phone
	public void payPanelStaysUnpaidUntilThePaymentGoesThrough() throws Exception {
		VideoPlayActivity a = playing("M300", true);
		seek(a, 31000);
		a.findViewById(R.id.vike_pay_phase1_btn).performClick();
		// Pressing pay before the terms box is ticked only shows a toast.
		assertEquals("请勾选服务条款", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.vike_pay_phase1_ok).performClick();
		a.findViewById(R.id.vike_pay_phase1_btn).performClick();
		// Phase 2 replaces phase 1 and shows the lesson title and its 20.0 price.
		TestHost.waitFor(() -> shown(a, R.id.vike_pay_phase_2));
		assertFalse(shown(a, R.id.vike_pay_phase1));
		assertEquals("初二数学微课", text(a, R.id.vike_pay_phase2_title));
		assertEquals("20.0元", text(a, R.id.vike_pay_phase2_price_actual));
		shadowOf(Looper.getMainLooper()).idle(); // the panel laid out
		View pay = a.findViewById(R.id.vike_pay_phase2_bnt);
		int[] at = new int[2];
		pay.getLocationInWindow(at);
		// After layout, the pay button must have a height and end within the decor view, which
		// fails if the panel overflows the short landscape screen.
		assertTrue("the pay button lies within the landscape screen", pay.getHeight() > 0 && at[1] + pay.getHeight() <= a.getWindow().getDecorView().getHeight());

		a.findViewById(R.id.vike_pay_phase2_bnt).performClick(); // the billing stand-in answers unpaid
		TestHost.waitFor(() -> shown(a, R.id.vike_pay_phase_3));
		a.findViewById(R.id.vike_pay_phase3_ok).performClick();
		// An unpaid answer leads through phase 3 back to phase 1, and playback stays paused.
		TestHost.waitFor(() -> shown(a, R.id.vike_pay_phase1)); // still limited
		assertFalse(video(a).isPlaying());

		// From here billing answers paid, so the same clicks end with the limit lifted.
		Billing.setPaidForTest(true);
		a.findViewById(R.id.vike_pay_phase1_btn).performClick();
		TestHost.waitFor(() -> shown(a, R.id.vike_pay_phase_2));
		a.findViewById(R.id.vike_pay_phase2_bnt).performClick();
		TestHost.waitFor(() -> shown(a, R.id.vike_pay_phase_3));
		a.findViewById(R.id.vike_pay_phase3_ok).performClick(); // the payment check lifts the limit
		// timeFlag is the activity's own field; 0 here shows the limit is gone and playback has
		// resumed.
		TestHost.waitFor(() -> a.timeFlag == 0 && video(a).isPlaying());
		seek(a, 60000);
		// Both seeks are well past the 30 s trial, and no panel returns.
		seek(a, 61000);
		assertFalse(shown(a, R.id.vike_pay_phase1));
		assertTrue(video(a).isPlaying());
	}

	@Test
	public void teacherCardPricesTheBook() throws Exception {
		VideoPlayActivity a = playing("M300", true);
		seek(a, 31000);
		a.findViewById(R.id.vike_pay_phase1_ok).performClick();
		a.findViewById(R.id.vike_pay_phase1_btn).performClick();
		TestHost.waitFor(() -> shown(a, R.id.vike_pay_phase_2));
		EditText card = (EditText) a.findViewById(R.id.vike_pay_phase2_card);
		a.findViewById(R.id.vike_pay_phase2_ok).performClick();
		// Ticking ok must leave the card field enabled so a number can be typed.
		assertTrue(card.isEnabled());
		price(a, card, "T100000001", "16.0元"); // 80 percent of 20.0
		price(a, card, "T1", "20.0元"); // not a card number: the list price
		price(a, card, "T200000002", "15.0元"); // 5 off
		price(a, card, "T900000009", "0.01元"); // 25 off, floored
		price(a, card, "T000000003", "20.0元"); // no discount
	}

	private static void price(VideoPlayActivity a, EditText card, String number, String expected) throws Exception {
		card.setText(number);
		// Setting the text starts the price lookup; waitFor polls until the label shows the
		// expected price, giving a network lookup time to answer.
		TestHost.waitFor(() -> text(a, R.id.vike_pay_phase2_price_actual).equals(expected));
	}

	@Test
	public void problemLinkOpensTheHelpPage() throws Exception {
		VideoPlayActivity a = playing("M300", true);
		// performClick works on the hidden phase-3 link as well; it opens the help page in a
		// browser and finishes the player.
		a.findViewById(R.id.vike_pay_phase3_err).performClick();
		Intent browser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.edu-portal.example/wenti.html", browser.getDataString());
		assertTrue(a.isFinishing());
	}

	@Test
	public void relatedVideosShowAtTheEndAndOpenByTheirSourceType() throws Exception {
		VideoPlayActivity a = playing("M300", false);
		playToTheEnd(a);
		// Without sign-in there is no trial limit, so the lesson reaches its end and the related
		// list appears.
		TestHost.waitFor(() -> shown(a, R.id.vike_video_relative_video));
		// By then the downloaded V300.mp4 has been deleted.
		assertFalse(new File(ext, "V300.mp4").exists());
		assertEquals("一次函数图像", text(a, R.id.vike_video_rel1_title));
		assertEquals("主讲人:李老师", text(a, R.id.vike_video_rel2_teachter));
		assertEquals("时间：01:30", text(a, R.id.vike_video_rel4_time));
		// The server log must hold a request with these parameters for V300.
		assertTrue(TestHost.server.log.stream().anyMatch(r -> r.contains("gn=5&action=1&vid=V300")));

		a.findViewById(R.id.vike_video_rel_1).performClick(); // M200, a picture lesson
		TestHost.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent started = shadowOf(a).getNextStartedActivity();
		// The related entry opens the screen for its source type: M200 is a picture lesson, so
		// ImagePagerActivity gets its code and VideoBean, and the player finishes.
		assertEquals(ImagePagerActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("M200", started.getStringExtra("videoCode"));
		assertEquals("V200", ((VideoBean) started.getSerializableExtra("videoURL")).getVid());
		assertTrue(a.isFinishing());
	}

	@Test
	public void relatedListOfTwoOpensOnlyItsEntries() throws Exception {
		int[] kept = {0};
		// Keeps the first two V300 rows and drops the rest: kept counts matching rows, so the
		// third and later ones return true and are removed.
		TestHost.server.table("related").removeIf(r -> "V300".equals(r.get("of")) && ++kept[0] > 2);
		VideoPlayActivity a = playing("M300", false);
		playToTheEnd(a);
		TestHost.waitFor(() -> shown(a, R.id.vike_video_relative_video));
		a.findViewById(R.id.vike_video_rel_3).performClick();
		// Slots 3 and 4 have no entry, so each click only shows a toast.
		assertEquals("该视频不存在", ShadowToast.getTextOfLatestToast());
		// The reset ensures the second assertion sees a fresh toast, not this one.
		ShadowToast.reset();
		a.findViewById(R.id.vike_video_rel_4).performClick();
		assertEquals("该视频不存在", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tooSmallDownloadRestartsTheService() throws Exception {
		VideoPlayActivity a = playing("M300", false);
		playToTheEnd(a);
		TestHost.waitFor(() -> shown(a, R.id.vike_video_relative_video));
		a.findViewById(R.id.vike_video_rel_4).performClick(); // M302: its file is 2330 bytes
		TestHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
		TestHost.runStartedServices();
		// The first start downloads M302; its file is too small, so the app asks for a service
		// start again.
		TestHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
		assertEquals("com.example.videoplay",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
		assertEquals("正在加载……", ShadowToast.getTextOfLatestToast());
		// At this point the player's source is already sssa.mp4.
		assertEquals(new File(ext, "sssa.mp4").getPath(), played(a));
	}

	@Test
	public void backAsksAndDeletesTheFiles() throws Exception {
		VideoPlayActivity a = playing("M301", false);
		// Back goes through TestHost, so both key events reach the focused window; the activity
		// asks instead of finishing.
		TestHost.back(a);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(a.isFinishing());
		assertNotNull(dialog);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the work posted by the positive answer before the files are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(new File(ext, "V301.mp4").exists());
		assertFalse(new File(ext, "ssd.mp4").exists());
		assertTrue(a.isFinishing());
	}

	@Test
	public void backReleasedBeforeThePromptHasTheFocusLeavesTheAnswerToIt() throws Exception {
		VideoPlayActivity a = playing("M301", false);
		View window = a.getWindow().getDecorView();
		// Both events go straight to the decor view instead of through TestHost.back's focus
		// logic: the prompt appears, but nothing is deleted and the activity does not finish.
		window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(a.isFinishing());
		assertTrue(new File(ext, "V301.mp4").exists());
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void playbackErrorDecryptsAgainAndSeeksBack() throws Exception {
		VideoPlayActivity a = playing("M300", true);
		seek(a, 12000);
		File played = new File(ext, "ssd.mp4");
		// The decrypted copy is deleted so that rewriting it can be observed.
		played.delete();
		// mMediaPlayer is the VideoView's private player; the error reaches the listener the
		// VideoView registered.
		shadowOf((MediaPlayer) ReflectionHelpers.getField(video(a), "mMediaPlayer")).invokeErrorListener(1, 0); // the host's media engine fails
		TestHost.waitFor(played::exists);
		// Waits for the full length, not just for the file to exist, so a partly written copy does
		// not pass.
		TestHost.waitFor(() -> played.length() == media.length && video(a).isPlaying());
		// The seek to 12000 plus the 1100 ms idle puts playback near 13100, so the position must
		// come back within 2000 ms of 13000.
		assertEquals(13000, video(a).getCurrentPosition(), 2000);
		assertArrayEquals(media, Files.readAllBytes(played.toPath()));
	}

	@Test
	public void decryptionXorsEveryByteUnlessEnPosIs0() throws Exception {
		File encoded = LessonHost.fetch("http://media.example/vk/7001.mp4", "enc.mp4");
		File out = new File(ext, "out.mp4");
		// 37 and 1024 decode the 7001 file back to the plain lesson.
		VideoPlayActivity.decryptFile(encoded, out, (byte) 37, 1024);
		assertArrayEquals(media, Files.readAllBytes(out.toPath()));
		// With 0 as the last argument the plain file comes out unchanged.
		VideoPlayActivity.decryptFile(new File(ext, "plain.mp4"), out, (byte) 37, 0);
		assertArrayEquals(media, Files.readAllBytes(out.toPath()));
	}
}
