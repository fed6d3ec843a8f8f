/*
 * Exercises the video player against the test server, started with the extras that a gn=1 gate
 * reply provides. Each test launches the player for a video code and has the host create the
 * surface. play() then advances the main looper's clock, so the opening clip, chapter points, pay
 * gate and end panels occur in simulated time. Assertions read the player's fields and views, the
 * media player's data source, toasts and dialogs, and the server's tables and request log.
 */
package com.bradedex.ddstudy.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradedex.ddstudy.ImagePagerActivity;
import com.bradedex.ddstudy.MainActivity;
import com.bradedex.ddstudy.R;
import com.bradedex.ddstudy.TestHost;
import com.bradedex.ddstudy.VideoPlayActivity;
import com.bradedex.ddstudy.util.Endpoints;
import com.bradedex.ddstudy.model.VideoBean;
import com.bradedex.ddstudy.parser.VideoInfoParser;
import com.bradedex.ddstudy.util.HttpUtil;
import com.bradedex.ddstudy.util.UserSession;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubs.StubServer;
import stubs.billing.Billing;

/**
 * The player's jobs, started as MainActivity starts it (msg 101 of a gn=1 reply with sourceType 1),
 * against the stand-in server. The host plays the media (the opening clip lasts its real 1 s, every
 * video 5 minutes), turns the screen and creates the video surface once the screen is up.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerJobsTest {
	/**
	 * Video codes the server knows. The tests show their rules: free, paid with a gate at point
	 * two, a book-list end panel, and a guest daily limit.
	 */
	static final String FREE = "600000000001", PAID = "600000000002", BOOKLIST = "600000000003",
			LIMIT = "600000000004";
	private StubServer server;
	private Application app;
	/**
	 * Set by launch(). Every helper below reads the current player through it.
	 */
	private VideoPlayerActivity player;

	@Before
	public void setUp() throws Exception {
		server = TestHost.start();
		app = RuntimeEnvironment.getApplication();
		// Clearing the singleton's static instance by reflection makes each test start with no
		// cached session, so preferences written later by logIn() are read fresh.
		Field instance = UserSession.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// MainActivity, which starts the player, has stored the screen size.
		MainActivity.screenWidth = 1280;
		MainActivity.screenHeight = 720;
	}

	@After
	public void tearDown() {
		// The paid flag is static, so it is reset after each test. Otherwise a later test would
		// find the course already bought.
		Billing.setPaidForTest(false);
	}

	private void logIn() {
		// The session id comes from the server's login, so the player's later requests count as
		// user 201300001.
		app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("name", "201300001")
				.putString("sessionid", server.login("201300001")).commit();
	}

	/** Starts the player as MainMessageHandler does with the gate's reply for the code. */
	private void launch(String code) throws Exception {
		// Without logIn() the sid is empty, as it is for a guest.
		String sid = app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("sessionid", "");
		VideoInfoParser parser = new VideoInfoParser();
		// The gate reply is parsed into the VideoBean whose vid and hasfront flag go into the
		// intent, as the main screen does.
		parser.parse(HttpUtil.fetchString("http://gate.example:8080/payByUsertianjin/Client_requestGate.action?gn=1&mvrn="
				+ code + "&sid=" + sid + "&type=android"));
		VideoBean bean = parser.getResult();
		Intent intent = new Intent(app, VideoPlayerActivity.class);
		intent.putExtra("videoURL", bean);
		intent.putExtra("videoCode", code);
		intent.putExtra("bid", "八年级数学");
		intent.putExtra("subjectType", "1");
		intent.putExtra("vid", bean.getVid());
		intent.putExtra("hasfront", bean.getHasFront());
		// setup() runs create, start and resume. orient() then turns the screen the way the host
		// does.
		ActivityController<VideoPlayerActivity> screen = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
		TestHost.orient(screen);
		player = screen.get();
	}

	/** The host creates the video surface, as Android does once the view is on screen. */
	private void createSurface() {
		TestHost.surfaces(player, true);
		// The extra 100 ms lets the surface callback start the first media before any assertion.
		play(100);
	}

	private void open(String code) throws Exception {
		launch(code);
		createSurface();
	}

	/** Opens the player and plays the opening clip (1 s) to its end, so the video itself is prepared. */
	private void openVideo(String code) throws Exception {
		open(code);
		// 1000 ms is the opening clip's full length. The video that follows starts asynchronously,
		// hence the wait.
		play(1000);
		TestHost.waitFor(() -> player.videoView.isPlaying());
	}

	private static void play(long ms) {
		// Only the main looper's clock moves, so even play(300000) finishes without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private DataSource source() {
		return shadowOf(player.videoView.mediaPlayer).getDataSource();
	}

	private void click(int id) {
		player.findViewById(id).performClick();
	}

	private int drawable(View v) {
		// Gives the resource id the drawable was created from, so tests can compare it with
		// R.drawable constants.
		return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	private String text(int id) {
		return ((TextView) player.findViewById(id)).getText().toString();
	}

	private int records(String hid, String type) {
		int n = 0;
		// Counts the server's viewing records that match both the history id and the record type.
		for (Map<String, String> r : server.table("records")) {
			if (r.get("hid").equals(hid) && r.get("type").equals(type)) n++;
		}
		return n;
	}

	private void reachPayGate() throws Exception {
		logIn();
		openVideo(PAID);
		// Plays past point two at 20 s, where a paid video halts for a logged-in user and shows
		// the first pay panel.
		play(21000);
	}

	@Test
	public void watchTheOpeningClipThenTheVideo() throws Exception {
		launch(FREE);
		assertEquals(View.VISIBLE, player.progressBar.getVisibility());
		createSurface();
		// Once the surface exists, the first source is a resource URI in the app's own package,
		// not the video URL.
		assertEquals(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/2130968578")),
				source());
		assertEquals(View.GONE, player.progressBar.getVisibility());
		// Durations read HH:MM:SS, so the 1 s clip shows 00:00:01 and the 5-minute video 00:05:00.
		assertEquals("00:00:01", player.durationText.getText().toString());
		play(1000);
		assertEquals(DataSource.toDataSource("http://media.example/video/V600.mp4"), source());
		TestHost.waitFor(() -> player.videoView.isPlaying());
		assertEquals("00:05:00", player.durationText.getText().toString());
		assertEquals(View.GONE, player.progressBar.getVisibility());
	}

	@Test
	public void controlPlayback() throws Exception {
		openVideo(FREE);
		assertTrue(player.controllerPopup.isShowing());
		// The seek bar's max is the video length in milliseconds: 5 min = 300000.
		assertEquals(300000, player.seekBar.getMax());
		play(5000);
		assertEquals(player.videoView.getCurrentPosition(), player.seekBar.getProgress(), 150);
		player.playPauseButton.performClick();
		assertFalse(player.videoView.isPlaying());
		assertEquals(R.drawable.play, drawable(player.playPauseButton));
		player.playPauseButton.performClick();
		assertTrue(player.videoView.isPlaying());
		// A drag is replayed through the listener: start, move to 40000 from the user, stop. After
		// 100 ms more of playback the position is about 40100.
		shadowOf(player.seekBar).getOnSeekBarChangeListener().onStartTrackingTouch(player.seekBar);
		shadowOf(player.seekBar).getOnSeekBarChangeListener().onProgressChanged(player.seekBar, 40000, true);
		shadowOf(player.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(player.seekBar);
		play(100);
		assertEquals(40100, player.videoView.getCurrentPosition(), 200);
		// With no touch for 7 s, the controller hides itself.
		play(7000);
		assertFalse(player.controllerShowing);
		// Back does not finish the player; it asks for confirmation, and only the positive button
		// finishes.
		TestHost.back(player);
		assertFalse(player.isFinishing());
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确定退出视频播放？", shadowOf(exit).getMessage().toString());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		play(10);
		assertTrue(player.isFinishing());
	}

	@Test
	public void closeButtonLeaves() throws Exception {
		openVideo(FREE);
		player.controllerPopup.getContentView().findViewById(R.id.button1).performClick();
		assertTrue(player.isFinishing());
	}

	@Test
	public void volumeSliderAndMute() throws Exception {
		openVideo(FREE);
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		player.volumeButton.performClick();
		assertTrue(player.soundPopup.isShowing());
		play(100);
		View slider = player.soundPopup.getContentView();
		long t = SystemClock.uptimeMillis();
		// A press near the slider's top-left corner sets the music stream to its maximum. The long
		// press below mutes it and swaps the icon.
		slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 0, 0));
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		player.volumeButton.performLongClick();
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(R.drawable.sounddisable, drawable(player.volumeButton));
	}

	@Test
	public void chapterPointsAndStages() throws Exception {
		openVideo(FREE);
		// At 10.5 s, the first stage's button shows as current.
		play(10500);
		assertEquals(R.drawable.video_btm_btn1_now, drawable(player.bottomBtn1));
		// Button 3 jumps to the 30 s point and moves the highlight from button 1 to button 3.
		click(R.id.video_btn_3);
		play(200);
		assertEquals(30000, player.videoView.getCurrentPosition(), 500);
		assertEquals(R.drawable.video_btm_btn3_now, drawable(player.bottomBtn3));
		assertEquals(R.drawable.video_btm_btn1, drawable(player.bottomBtn1));
		play(268000); // stage 4: the last 3 s of the video
		// 30.2 s plus 268 s puts playback near 298.2 s of 300 s.
		assertEquals(R.drawable.video_btm_btn4_now, drawable(player.bottomBtn4));
	}

	@Test
	public void englishBarAndHiddenBarByToolbarType() throws Exception {
		// This code selects a video with the English bar, where button 3 toggles the text image.
		// Code …06 below hides the bottom and left bars.
		openVideo("600000000005");
		assertEquals(R.drawable.eng_btn_1, drawable(player.bottomBtn1));
		click(R.id.video_btn_3);
		assertEquals(View.VISIBLE, player.englishTextImage.getVisibility());
		assertEquals(R.drawable.eng_btn2_close, drawable(player.bottomBtn3));
		click(R.id.video_btn_3);
		assertEquals(View.GONE, player.englishTextImage.getVisibility());
		openVideo("600000000006");
		assertEquals(View.GONE, player.bottomLayout.getVisibility());
		assertEquals(View.GONE, player.leftBar1.getVisibility());
	}

	@Test
	public void paidVideoStopsAtPointTwoAndStaysStopped() throws Exception {
		reachPayGate();
		assertFalse(player.videoView.isPlaying());
		assertEquals(20000, player.videoView.getCurrentPosition(), 300);
		assertEquals(View.VISIBLE, player.findViewById(R.id.pay_phase1).getVisibility());
		// Play does not get past the gate: 3 s later the position is still 20 s.
		player.playPauseButton.performClick();
		play(3000);
		assertFalse(player.videoView.isPlaying());
		assertEquals(20000, player.videoView.getCurrentPosition(), 300);
	}

	@Test
	public void guestIsAskedToLogInAtPointTwo() throws Exception {
		// Without logIn the paid video stops at the same point but asks for a login instead of
		// showing the pay panel. Confirming leaves the player.
		openVideo(PAID);
		play(21000);
		assertFalse(player.videoView.isPlaying());
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("付费视频，请登录后观看", shadowOf(login).getMessage().toString());
		assertEquals(View.GONE, player.findViewById(R.id.pay_phase1).getVisibility());
		login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		play(10);
		assertTrue(player.isFinishing());
	}

	@Test
	public void buyTheCourseUnpaidThenPaid() throws Exception {
		reachPayGate();
		// Continuing is refused until the terms box (pay_phase1_ok) is ticked.
		click(R.id.pay_phase1_btn);
		assertEquals("请勾选服务条款", ShadowToast.getTextOfLatestToast());
		click(R.id.pay_phase1_ok);
		click(R.id.pay_phase1_btn);
		TestHost.waitFor(() -> player.payPhase2View.getVisibility() == View.VISIBLE);
		assertEquals("八年级数学精讲", text(R.id.pay_phase2_title));
		// 30.0 is the course price with no card.
		assertEquals("实付价：30.0元", text(R.id.pay_phase2_price_actual));
		click(R.id.pay_phase2_bnt);
		TestHost.waitFor(() -> player.payPhase3View.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, player.payPhase2View.getVisibility());
		click(R.id.pay_phase3_ok);
		TestHost.waitFor(() -> player.payPhase1View.getVisibility() == View.VISIBLE);
		// While Billing reports unpaid, the flow returns to phase 1, the result shows as a toast,
		// and playback stays stopped.
		assertEquals("unpaid", ShadowToast.getTextOfLatestToast());
		play(1000);
		assertFalse(player.videoView.isPlaying());

		// Once Billing reports paid, the same three steps resume playback and the pay tag shows as
		// done.
		Billing.setPaidForTest(true);
		click(R.id.pay_phase1_btn);
		TestHost.waitFor(() -> player.payPhase2View.getVisibility() == View.VISIBLE);
		click(R.id.pay_phase2_bnt);
		TestHost.waitFor(() -> player.payPhase3View.getVisibility() == View.VISIBLE);
		click(R.id.pay_phase3_ok);
		TestHost.waitFor(() -> player.videoView.isPlaying());
		play(2000);
		assertTrue(player.videoView.isPlaying());
		assertEquals(R.drawable.pay_done, drawable(player.payTagImage));
	}

	private int cardChecks() {
		int n = 0;
		// Scans a copy of the log and counts gn=6&action=1 requests, which the card lookups below
		// produce.
		for (String r : new ArrayList<String>(server.log)) {
			if (r.contains("gn=6&action=1")) n++;
		}
		return n;
	}

	private void typeCard(String card, String price) throws Exception {
		player.cardEditText.setText(card);
		// The price text changes only after the card's reply, so waiting for the expected text
		// also waits for that request.
		TestHost.waitFor(() -> text(R.id.pay_phase2_price_actual).equals("实付价：" + price + "元"));
	}

	@Test
	public void teacherCardPriceRules() throws Exception {
		reachPayGate();
		click(R.id.pay_phase1_ok);
		click(R.id.pay_phase1_btn);
		TestHost.waitFor(() -> player.payPhase2View.getVisibility() == View.VISIBLE);
		// The card field is enabled only after pay_phase2_ok.
		click(R.id.pay_phase2_ok);
		assertTrue(player.cardEditText.isEnabled());
		// Each known card changes the 30.0 price (24.0, 25.0, 0.01). A card the server does not
		// know leaves 30.0.
		typeCard("T100000001", "24.0");
		typeCard("T200000002", "25.0");
		typeCard("T300000050", "0.01");
		typeCard("T000000003", "30.0");
		int checks = cardChecks();
		// Nine characters, one short of the cards above, resets the price to 30.0 with no server
		// check, as the unchanged count shows.
		typeCard("T10000000", "30.0");
		assertEquals(30.0f, player.payAmount, 0.001f);
		assertEquals(checks, cardChecks());
	}

	@Test
	public void relatedCardsFilledAndATapOpensTheVideo() throws Exception {
		openVideo(FREE);
		// hasRelated becomes true once the related-list reply has filled the cards.
		TestHost.waitFor(() -> player.hasRelated);
		assertEquals("勾股定理", text(R.id.video_rel1_title));
		assertEquals("主讲:赵老师", text(R.id.video_rel1_teachter));
		assertEquals("时间：02:05", text(R.id.video_rel1_time));
		assertEquals("", text(R.id.video_rel3_time));
		assertEquals("几何导学", text(R.id.video_rel4_title));
		// The log records the image request for card 1's thumbnail as host and path.
		TestHost.waitFor(() -> server.log.contains("img.example /thumb/V611.png"));
		// Playing the full 5 minutes ends the video. The related-card container is then visible.
		play(300000);
		assertEquals(View.VISIBLE, player.videoContainer.getVisibility());
		click(R.id.video_rel_1);
		// A video card switches the media source inside the same player.
		TestHost.waitFor(() -> DataSource.toDataSource("http://media.example/video/V611.mp4").equals(source()));
	}

	@Test
	public void relatedCardOfAPictureLessonOpensThePager() throws Exception {
		openVideo(FREE);
		TestHost.waitFor(() -> player.hasRelated);
		click(R.id.video_rel_3);
		// A picture lesson is not played here: the player finishes and starts ImagePagerActivity
		// with that entry's VideoBean.
		TestHost.waitFor(() -> player.isFinishing());
		Intent next = shadowOf(player).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("V200", ((VideoBean) next.getSerializableExtra("videoURL")).getVid());
	}

	@Test
	public void relatedCardOfAMicroLessonDownloadsItThenOpensIt() throws Exception {
		// Gives related entry …12 a code starting with 3, which the player handles as a micro
		// lesson to download first.
		server.find("related", "mvrn", "600000000012").put("mvrn", "300000000001");
		// The static url and vid are cleared so the wait below sees only values set by this tap.
		Endpoints.url = null;
		Endpoints.vid = null;
		openVideo(FREE);
		TestHost.waitFor(() -> player.hasRelated);
		click(R.id.video_rel_2);
		TestHost.waitFor(() -> Endpoints.url != null && "V300".equals(Endpoints.vid));
		// The host runs started services only when asked. After the download, the player starts
		// VideoPlayActivity with the lesson's code and enkey.
		TestHost.runStartedServices();
		TestHost.waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
		Intent next = shadowOf(player).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("V300", ((VideoBean) next.getSerializableExtra("videoURL")).getVid());
		assertEquals("300000000001", next.getStringExtra("videoCode"));
		assertEquals("37", next.getStringExtra("enkey"));
	}

	/** BOOKLIST played to its end panel. */
	private void openEndPanel() throws Exception {
		open(BOOKLIST);
		play(3000);
		// includeRelativeVideo can be null until the end panel is first shown, hence the null
		// check.
		TestHost.waitFor(() -> player.includeRelativeVideo != null
				&& player.includeRelativeVideo.getVisibility() == View.VISIBLE);
	}

	/** The player closes and opens the picture lesson of the code. */
	private void pagerOpensWith(String code) throws Exception {
		TestHost.waitFor(() -> player.isFinishing());
		Intent next = shadowOf(player).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(code, next.getStringExtra("videoCode"));
	}

	@Test
	public void endPanelShowsTheBookList() throws Exception {
		openEndPanel();
		// Each title carries a bracketed prefix for its role in the book list.
		assertEquals("[此题讲解]：勾股定理", text(R.id.include_rel1_title));
		assertEquals("[本题中考]：三角形练习", text(R.id.include_rel3_title));
		assertEquals("主讲：钱老师", text(R.id.include_rel2_teachter));
	}

	/** The end panel of BOOKLIST, whose list (gn=5 action=2) holds only its first two entries. */
	private void openEndPanelOfTwo() throws Exception {
		// Leaves V602's list 2 with only its first two entries, so cells 3 and 4 have no entry
		// behind them.
		server.table("related").removeIf(r -> r.get("of").equals("V602") && r.get("list").equals("2")
				&& r.get("vid").matches("V200|V613"));
		openEndPanel();
	}

	@Test
	public void endPanelOfTwoEntriesAnswersATapOnTheThirdCell() throws Exception {
		openEndPanelOfTwo();
		click(R.id.include_rel_3);
		// A tap past the list's end gives a toast and hides the end panel.
		assertEquals("该视频不存在", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, player.includeRelativeVideo.getVisibility());
	}

	@Test
	public void endPanelOfTwoEntriesAnswersATapOnTheFourthCell() throws Exception {
		openEndPanelOfTwo();
		click(R.id.include_rel_4);
		assertEquals("该视频不存在", ShadowToast.getTextOfLatestToast());
		// Unlike cell 3, the fourth cell leaves the player open after the toast.
		assertFalse(player.isFinishing());
	}

	@Test
	public void relatedCardAfterAnEndPanelOfTwoEntries() throws Exception {
		// Re-points V600's related entries to V602, so the video reached from the end panel has
		// related cards.
		for (Map<String, String> r : server.findAll("related", "of", "V600")) r.put("of", "V602");
		openEndPanelOfTwo();
		TestHost.waitFor(() -> player.hasRelated);
		click(R.id.include_rel_1);
		TestHost.waitFor(() -> player.videoView.isPlaying());
		play(300000);
		assertEquals(View.VISIBLE, player.videoContainer.getVisibility());
		click(R.id.video_rel_3);
		// Card 3 is still a picture lesson on this path, so the pager opens with its code.
		pagerOpensWith("200000000001");
	}

	@Test
	public void endPanelCellOfAPictureLessonOpensThePager() throws Exception {
		openEndPanel();
		click(R.id.include_rel_3);
		pagerOpensWith("200000000001");
	}

	@Test
	public void relatedTitleWithAnAmpersand() throws Exception {
		// The escaped "&amp;" in the title must show as "&".
		server.find("related", "mvrn", "600000000011").put("title", "勾股定理&amp;应用");
		openVideo(FREE);
		TestHost.waitFor(() -> player.hasRelated);
		assertEquals("勾股定理&应用", text(R.id.video_rel1_title));
	}

	@Test
	public void starAndFaceRatings() throws Exception {
		open(FREE);
		// Star 3 lights stars up to the third and leaves star 4 gray.
		click(R.id.star3);
		assertEquals(R.drawable.videi_left_star_yellow, drawable(player.star3));
		assertEquals(R.drawable.videi_left_star_gray, drawable(player.star4));
		// A face rating thanks the user and hides the face panel.
		click(R.id.video_face_2);
		assertEquals(R.drawable.video_face_two_pressed, drawable(player.face2));
		assertEquals("谢谢评价", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, player.faceCommentView.getVisibility());
	}

	@Test
	public void guestLimitStopsBeforeTheVideo() throws Exception {
		// Without logIn, LIMIT puts the guest over the daily count. After the opening clip the
		// limit dialog appears and no media player remains.
		open(LIMIT);
		play(3000);
		AlertDialog limit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("今天您以游客身份观看视频的次数已经达到上限，欢迎您选择登陆观看！", shadowOf(limit).getMessage().toString());
		assertEquals(null, player.videoView.mediaPlayer);
		limit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		play(10);
		assertTrue(player.isFinishing());
	}

	@Test
	public void viewingRecordsAtThePointsAndTheEnd() throws Exception {
		openVideo(FREE);
		play(300000);
		// A full play writes one record each of types 2, 3 and 4 for HV600. Tapping card 2 then
		// writes a type 1 record for its own history id.
		TestHost.waitFor(() -> records("HV600", "4") == 1);
		assertEquals(1, records("HV600", "2"));
		assertEquals(1, records("HV600", "3"));
		click(R.id.video_rel_2);
		TestHost.waitFor(() -> records("HV612", "1") == 1);
	}
}
