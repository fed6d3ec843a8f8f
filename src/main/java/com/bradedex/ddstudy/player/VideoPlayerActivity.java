/*
 * Runs a landscape lesson-video screen. It combines a VideoView with a popup controller and a
 * volume popup, four bottom buttons whose images and click targets depend on the video's toolbar
 * type, related-video cards, an end-of-video recommendation panel, rating faces and stars, and a
 * three-phase pay panel. onCreate reads the VideoBean from the "videoURL" intent extra, sizes most
 * views as fractions of MainActivity's stored screen size, and hands this activity to a family of
 * listener, callback and handler classes that read and change its package-private fields. Fields
 * such as controlsDisabled, skipNextResume, bottomBarEnabled and controllerShowing are the state
 * shared by the lifecycle methods, those listeners and uiHandler. onCreate must run first because
 * almost every other method uses views it looks up, and onPause saves the play position that
 * onResume restores unless a flag says to skip.
 */
package com.bradedex.ddstudy.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bradedex.ddstudy.MainActivity;
import com.bradedex.ddstudy.R;
import com.bradedex.ddstudy.model.CardCheckBean;
import com.bradedex.ddstudy.model.CourseInfoBean;
import com.bradedex.ddstudy.model.RelativeVideoBean;
import com.bradedex.ddstudy.model.VideoBean;
import com.bradedex.ddstudy.view.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class VideoPlayerActivity extends Activity {

	/**
	 * Index into playList of the entry picked in the chooser result. onCreate resets it to -1 and
	 * onActivityResult stores the chosen index; being static, it is shared by every instance of
	 * this activity.
	 */
	private static int selectedIndex;
	/**
	 * Static list shared across instances. onActivityResult casts its entries to ResponseHolder
	 * and plays their value as a path, and onDestroy clears it.
	 */
	public static LinkedList playList = new LinkedList();
	private static boolean isLandscape = false;
	/**
	 * Screen size in pixels from the default display, refreshed by initScreenSize on create and on
	 * each configuration change. enterFullScreen and showController size against it.
	 */
	static int screenWidth = 0;
	static int screenHeight = 0;
	/**
	 * A quarter of screenHeight, used as the controller popup's height in showController. A
	 * 720-pixel height gives 180.
	 */
	static int popupOffsetY = 0;
	TextView pay31Text;
	private TextView pay32Text;
	TextView oriPriceText;
	TextView actualPriceText;
	private ImageView payPhase2Button;
	EditText cardEditText;
	ImageView payPhase2Image;
	private ImageView phase1CloseButton;
	private ImageView phase2CloseButton;
	private ImageView phase3CloseButton;
	ImageView payPhase2OkButton;
	private TextView phase1InfoText;
	ImageView payTagImage;
	ImageView payPhase1OkButton;
	View rightBottomBg;
	ImageView englishTextImage;
	ImageView star3;
	ImageView star4;
	ImageView star5;
	private View relCard1;
	private View relCard2;
	private View relCard3;
	private View relCard4;
	int unusedInt1;
	View leftBar1;
	View leftBar2;
	View videoContainer;
	private ImageView advImage;
	String videoCode;
	ImageLoader imageLoader;
	/**
	 * Holds MainActivity.screenWidth (see onCreate), so the layout code mostly uses it for widths
	 * and horizontal margins.
	 */
	int screenHeightDp;
	/**
	 * Holds MainActivity.screenHeight, so the layout code mostly uses it for heights and vertical
	 * margins.
	 */
	int screenWidthDp;
	private RelativeLayout mainRela;
	ImageView rel1Img;
	ImageView rel2Img;
	ImageView rel3Img;
	ImageView rel4Img;
	String hasFront;
	/**
	 * Taken from VideoBean.getHasBack. The value "2" makes showRelatedVideos add labels to the
	 * card titles and show the free tags.
	 */
	String videoType;
	ProgressBar progressBar;
	/**
	 * The video being played, read from the "videoURL" extra. Its toolbar type, price and time
	 * flags and chapter points drive the bottom bar, pay tag and end panel, so it must be non-null
	 * from onCreate on.
	 */
	VideoBean videoInfo;
	ImageButton bottomBtn1;
	ImageButton bottomBtn2;
	ImageButton bottomBtn3;
	ImageButton bottomBtn4;
	RelativeLayout bottomLayout;
	ImageView star1;
	ImageView star2;
	String bid;
	ImageView face2;
	ImageView face3;
	TextView faceComment;
	TextView rel1Title;
	TextView rel2Title;
	TextView rel3Title;
	TextView rel4Title;
	TextView rel1Teacher;
	TextView rel2Teacher;
	TextView rel3Teacher;
	TextView rel4Teacher;
	TextView rel1Time;
	TextView rel2Time;
	TextView rel3Time;
	TextView rel4Time;
	ImageView mainTagImage;
	String unusedString1;
	/**
	 * Amount written into total_fee by buildOrderInfo, which replaces a negative value with 0.01
	 * before use.
	 */
	float payAmount;
	String unusedString2;
	PurchaseStatusParser payHelper;
	String unusedString3;
	/**
	 * Order whose title, subject and time buildOrderInfo copies into the subject and body
	 * parameters. It must be set before that call.
	 */
	CourseInfoBean orderInfo;
	ImageView includeLeft1;
	String hid;
	int clickedCardIndex;
	int maxVisitNum;
	ImageView mainTag4Image;
	File cacheFile;
	LoadingDialog relatedLoadingDialog;
	String requestUrl;
	String unusedString4;
	String unusedString5;
	ProgressDialog progressDialog;
	int unusedInt3;
	String unusedString6;
	View faceCommentView;
	ImageView face1;
	String subjectType;
	ImageView includeLeft2;
	RelativeLayout includeRelativeVideo;
	RelativeLayout includeRela;
	LinearLayout includeRel1;
	LinearLayout includeRel2;
	LinearLayout includeRel3;
	LinearLayout includeRel4;
	TextView includeRel1Title;
	TextView includeTitle2;
	TextView includeTitle3;
	TextView includeTitle4;
	TextView includeRel1Teacher;
	TextView includeTeacher2;
	TextView includeTeacher3;
	TextView includeTeacher4;
	TextView includeTime1;
	TextView includeTime2;
	TextView includeTime3;
	TextView includeTime4;
	ImageView includeRel1Img;
	ImageView includeRel2Img;
	ImageView includeRel3Img;
	ImageView includeRel4Img;
	ImageView includeTagImage;
	LoadingDialog loadingDialog;
	Intent serviceIntent;
	/** The micro-lesson (sourceType 3) that a related card opens. */
	VideoBean lessonInfo;
	/** Its code, as the card fetched it. */
	String lessonCode;
	CardCheckBean userInfo;
	int savedPosition;
	View payPhase2View;
	View payPhase1View;
	View payPhase3View;
	ImageView payPhase1Button;
	private ImageButton payPhase3OkButton;
	private ImageButton payPhase3ErrButton;
	TextView phase2TitleText;
	TextView phase2Text21;
	TextView phase2Text22;
	/**
	 * True when the current source came from a URI or URL rather than a playList entry. onCreate
	 * sets it for intent data and onActivityResult sets it for a chosen URL.
	 */
	boolean videoIsUrl = false;
	/**
	 * Set when onActivityResult loads a new source, so the following onResume does not seek to the
	 * old video's saved position. onResume clears it.
	 */
	private boolean skipNextResume = false;
	private Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
	/**
	 * Mirrors disableControls and enableControls. While it is true, onResume neither seeks nor
	 * restarts playback.
	 */
	boolean controlsDisabled = false;
	boolean firstRecordPending = false;
	boolean unusedFlag2 = false;
	VideoView videoView = null;
	SeekBar seekBar = null;
	TextView durationText = null;
	TextView playedText = null;
	private GestureDetector gestureDetector = null;
	AudioManager audioManager = null;
	private int maxVolume = 0;
	int currentVolume = 0;
	boolean unusedFlag3 = false;
	private ImageButton closeButton = null;
	ImageButton playPauseButton = null;
	ImageButton volumeButton = null;
	private View controllerView = null;
	PopupWindow controllerPopup = null;
	private SoundView soundView = null;
	PopupWindow soundPopup = null;
	/**
	 * Starts true, and setupBottomButtons turns it false when the video has no chapter points.
	 * highlightBottomButton does nothing while it is false.
	 */
	boolean bottomBarEnabled = true;
	/**
	 * True while the controller popup has its full size: hideController shrinks the popup and
	 * clears this, and showController restores both. onConfigurationChanged restarts the hide
	 * timer only when it is true.
	 */
	boolean controllerShowing = true;
	boolean finalRecordPending = false;
	boolean adShown = false;
	boolean muted = false;
	boolean soundPopupShowing = false;
	boolean unusedFlag5 = true;
	boolean paused = false;
	int completionCount = 0;
	boolean relatedLoaded = false;
	boolean chapterJumpEnabled = true;
	boolean progressChanged = true;
	boolean unusedFlag9 = true;
	boolean unusedFlag10 = true;
	int visitNum = 1;
	/**
	 * Cleared by changeBottomBar for toolbar types 7 and 4, and set again by setBottomTheme for
	 * the English theme.
	 */
	Boolean bottomBarVisible = true;
	/**
	 * A LeftBarToggleTask bound to this activity, run through uiHandler.
	 */
	Runnable leftBarToggleRunnable = new LeftBarToggleTask(this);
	int hideCounter = 0;
	/**
	 * Related videos for the end-of-video panel. showEndRecommendations fills cards only when
	 * there are at least four RelativeVideoBean entries.
	 */
	List relatedList = new ArrayList();
	boolean stateFlag = false;
	/**
	 * A VideoPlayerHandler bound to this activity. It receives message 1 from startHideTimer,
	 * message 1001 from showBottomLayout and the left-bar runnable, and showGuestLimitDialog casts
	 * it back to VideoPlayerHandler.
	 */
	Handler uiHandler = new VideoPlayerHandler(this);
	/**
	 * Its parity decides which left bar toggleLeftBars shows.
	 */
	int barToggleCount = 0;
	View.OnClickListener bottomClickListener = new StarRatingClickListener(this);
	/**
	 * Related videos for the four in-player cards. showRelatedVideos needs at least four
	 * RelativeVideoBean entries.
	 */
	List relatedVideos = new ArrayList();
	View.OnClickListener faceClickListener = new FaceRatingClickListener(this);
	/**
	 * Set by showRelatedVideos: true when four or more related videos were shown, false after the
	 * not-found toast.
	 */
	boolean hasRelated = false;
	private View.OnClickListener phaseCloseListener = new FinishClickListener(this);
	TextWatcher phase2TextWatcher = new PriceTextWatcher(this);
	String unusedString = "";
	boolean agreementChecked = false;
	boolean cardInputEnabled = false;
	boolean englishTextShown = false;
	int durationSeconds;
	int videoDuration;
	int firstTime = 0;
	boolean recordProgress = true;
	boolean secondRecordPending = true;
	boolean thirdRecordPending = true;
	int lastPosition;
	boolean controlBarHidden;
	boolean progressStopped = false;
	boolean hasPurchased = false;
	String enKey;
	String enPos;
	String relativeUrl;

	/**
	 * Shrinks the controller popup to zero size with update instead of dismissing it, so
	 * showController can bring it back just by resizing. The sound popup, by contrast, is
	 * dismissed outright.
	 */
	void hideController() {
		if (controllerPopup.isShowing()) {
			controllerPopup.update(0, 0, 0, 0);
			controllerShowing = false;
		}
		if (soundPopup.isShowing()) {
			soundPopup.dismiss();
			soundPopupShowing = false;
		}
	}

	/**
	 * Fills the four in-player related cards from relatedVideos with title, teacher, formatted
	 * time and picture, looking the text views up again on each call. With fewer than four entries
	 * nothing is filled, a toast is shown and hasRelated becomes false.
	 */
	void showRelatedVideos() {
		Log.e("dfljsdlkfj-------1111111111111111", String.valueOf(videoType));
		rel1Title = (TextView) findViewById(R.id.video_rel1_title);
		rel2Title = (TextView) findViewById(R.id.video_rel2_title);
		rel3Title = (TextView) findViewById(R.id.video_rel3_title);
		rel4Title = (TextView) findViewById(R.id.video_rel4_title);
		rel1Teacher = (TextView) findViewById(R.id.video_rel1_teachter);
		rel2Teacher = (TextView) findViewById(R.id.video_rel2_teachter);
		rel3Teacher = (TextView) findViewById(R.id.video_rel3_teachter);
		rel4Teacher = (TextView) findViewById(R.id.video_rel4_teachter);
		rel1Time = (TextView) findViewById(R.id.video_rel1_time);
		rel2Time = (TextView) findViewById(R.id.video_rel2_time);
		rel3Time = (TextView) findViewById(R.id.video_rel3_time);
		rel4Time = (TextView) findViewById(R.id.video_rel4_time);
		// Four entries are required because cards 1 to 4 read indexes 0 to 3 unconditionally.
		if (relatedVideos.size() > 3) {
			// For videoType "2" each title gets a label. Cards 1, 2 and 4 have fixed labels, while
			// card 3 depends on grade: one label for grades 7 to 9, another for grades 10 and 11,
			// and none for any other grade.
			if (videoType != null && videoType.equals("2")) {
				if (videoInfo.getGrade() >= 7 && videoInfo.getGrade() <= 9) {
					rel1Title.setText("[下一题讲解]：" + ((RelativeVideoBean) relatedVideos.get(0)).getTitle());
					rel2Title.setText("[该题微课]：" + ((RelativeVideoBean) relatedVideos.get(1)).getTitle());
					rel3Title.setText("[本题中考]：" + ((RelativeVideoBean) relatedVideos.get(2)).getTitle());
					rel4Title.setText("[课程导学]：" + ((RelativeVideoBean) relatedVideos.get(3)).getTitle());
				} else if (videoInfo.getGrade() != 10 && videoInfo.getGrade() != 11) {
					rel1Title.setText("[下一题讲解]：" + ((RelativeVideoBean) relatedVideos.get(0)).getTitle());
					rel2Title.setText("[该题微课]：" + ((RelativeVideoBean) relatedVideos.get(1)).getTitle());
					rel3Title.setText("" + ((RelativeVideoBean) relatedVideos.get(2)).getTitle());
					rel4Title.setText("[课程导学]：" + ((RelativeVideoBean) relatedVideos.get(3)).getTitle());
				} else {
					rel1Title.setText("[下一题讲解]：" + ((RelativeVideoBean) relatedVideos.get(0)).getTitle());
					rel2Title.setText("[该题微课]：" + ((RelativeVideoBean) relatedVideos.get(1)).getTitle());
					rel3Title.setText("[本题高考]：" + ((RelativeVideoBean) relatedVideos.get(2)).getTitle());
					rel4Title.setText("[课程导学]：" + ((RelativeVideoBean) relatedVideos.get(3)).getTitle());
				}
				// Text is set first and blanked below when the source field is null, since string
				// concatenation would otherwise show the word null after the prefix.
				rel1Teacher.setText("主讲:" + ((RelativeVideoBean) relatedVideos.get(0)).getTeacher());
				rel2Teacher.setText("主讲:" + ((RelativeVideoBean) relatedVideos.get(1)).getTeacher());
				rel3Teacher.setText("主讲:" + ((RelativeVideoBean) relatedVideos.get(2)).getTeacher());
				rel4Teacher.setText("主讲:" + ((RelativeVideoBean) relatedVideos.get(3)).getTeacher());
				if (((RelativeVideoBean) relatedVideos.get(0)).getTeacher() == null) {
					rel1Teacher.setText("");
				}
				if (((RelativeVideoBean) relatedVideos.get(1)).getTeacher() == null) {
					rel2Teacher.setText("");
				}
				if (((RelativeVideoBean) relatedVideos.get(2)).getTeacher() == null) {
					rel3Teacher.setText("");
				}
				if (((RelativeVideoBean) relatedVideos.get(3)).getTeacher() == null) {
					rel4Teacher.setText("");
				}
				// formatTime turns seconds into mm:ss, so "125" becomes "02:05". A null time
				// yields the prefix followed by null, which the checks further down replace with
				// an empty string.
				rel1Time.setText("时间：" + formatTime(((RelativeVideoBean) relatedVideos.get(0)).getTime()));
				rel2Time.setText("时间：" + formatTime(((RelativeVideoBean) relatedVideos.get(1)).getTime()));
				rel3Time.setText("时间：" + formatTime(((RelativeVideoBean) relatedVideos.get(2)).getTime()));
				rel4Time.setText("时间：" + formatTime(((RelativeVideoBean) relatedVideos.get(3)).getTime()));
				if (((RelativeVideoBean) relatedVideos.get(0)).getTitle() == null) {
					rel1Title.setText("");
				}
				if (((RelativeVideoBean) relatedVideos.get(1)).getTitle() == null) {
					rel2Title.setText("");
				}
				if (((RelativeVideoBean) relatedVideos.get(2)).getTitle() == null) {
					rel3Title.setText("");
				}
				if (((RelativeVideoBean) relatedVideos.get(3)).getTitle() == null) {
					rel4Title.setText("");
				}
				// A time of exactly "0" is blanked as well, so zero-length entries show no time.
				if (((RelativeVideoBean) relatedVideos.get(0)).getTime() == null
						|| ((RelativeVideoBean) relatedVideos.get(0)).getTime().equals("0")) {
					rel1Time.setText("");
				}
				if (((RelativeVideoBean) relatedVideos.get(1)).getTime() == null
						|| ((RelativeVideoBean) relatedVideos.get(1)).getTime().equals("0")) {
					rel2Time.setText("");
				}
				if (((RelativeVideoBean) relatedVideos.get(2)).getTime() == null
						|| ((RelativeVideoBean) relatedVideos.get(2)).getTime().equals("0")) {
					rel3Time.setText("");
				}
				if (((RelativeVideoBean) relatedVideos.get(3)).getTime() == null
						|| ((RelativeVideoBean) relatedVideos.get(3)).getTime().equals("0")) {
					rel4Time.setText("");
				}
			} else {
				// Without videoType "2", titles are shown bare, with the same null and zero-time
				// blanking as in the labelled branch.
				rel1Title.setText(((RelativeVideoBean) relatedVideos.get(0)).getTitle());
				rel2Title.setText(((RelativeVideoBean) relatedVideos.get(1)).getTitle());
				rel3Title.setText(((RelativeVideoBean) relatedVideos.get(2)).getTitle());
				rel4Title.setText(((RelativeVideoBean) relatedVideos.get(3)).getTitle());
				rel1Teacher.setText("主讲:" + ((RelativeVideoBean) relatedVideos.get(0)).getTeacher());
				rel2Teacher.setText("主讲:" + ((RelativeVideoBean) relatedVideos.get(1)).getTeacher());
				rel3Teacher.setText("主讲:" + ((RelativeVideoBean) relatedVideos.get(2)).getTeacher());
				rel4Teacher.setText("主讲:" + ((RelativeVideoBean) relatedVideos.get(3)).getTeacher());
				if (((RelativeVideoBean) relatedVideos.get(0)).getTeacher() == null) {
					rel1Teacher.setText("");
				}
				if (((RelativeVideoBean) relatedVideos.get(1)).getTeacher() == null) {
					rel2Teacher.setText("");
				}
				if (((RelativeVideoBean) relatedVideos.get(2)).getTeacher() == null) {
					rel3Teacher.setText("");
				}
				if (((RelativeVideoBean) relatedVideos.get(3)).getTeacher() == null) {
					rel4Teacher.setText("");
				}
				rel1Time.setText("时间：" + formatTime(((RelativeVideoBean) relatedVideos.get(0)).getTime()));
				rel2Time.setText("时间：" + formatTime(((RelativeVideoBean) relatedVideos.get(1)).getTime()));
				rel3Time.setText("时间：" + formatTime(((RelativeVideoBean) relatedVideos.get(2)).getTime()));
				rel4Time.setText("时间：" + formatTime(((RelativeVideoBean) relatedVideos.get(3)).getTime()));
				if (((RelativeVideoBean) relatedVideos.get(0)).getTitle() == null) {
					rel1Title.setText("");
				}
				if (((RelativeVideoBean) relatedVideos.get(1)).getTitle() == null) {
					rel2Title.setText("");
				}
				if (((RelativeVideoBean) relatedVideos.get(2)).getTitle() == null) {
					rel3Title.setText("");
				}
				if (((RelativeVideoBean) relatedVideos.get(3)).getTitle() == null) {
					rel4Title.setText("");
				}
				if (((RelativeVideoBean) relatedVideos.get(0)).getTime() == null
						|| ((RelativeVideoBean) relatedVideos.get(0)).getTime().equals("0")) {
					rel1Time.setText("");
				}
				if (((RelativeVideoBean) relatedVideos.get(1)).getTime() == null
						|| ((RelativeVideoBean) relatedVideos.get(1)).getTime().equals("0")) {
					rel2Time.setText("");
				}
				if (((RelativeVideoBean) relatedVideos.get(2)).getTime() == null
						|| ((RelativeVideoBean) relatedVideos.get(2)).getTime().equals("0")) {
					rel3Time.setText("");
				}
				if (((RelativeVideoBean) relatedVideos.get(3)).getTime() == null
						|| ((RelativeVideoBean) relatedVideos.get(3)).getTime().equals("0")) {
					rel4Time.setText("");
				}
				Log.e("相关视频----",
						String.valueOf(((RelativeVideoBean) relatedVideos.get(1)).getTeacher() == null));
			}
			// Pictures load asynchronously through the ImageLoader initialised in onCreate.
			imageLoader.displayImage(((RelativeVideoBean) relatedVideos.get(0)).getPicUrl(), rel1Img);
			imageLoader.displayImage(((RelativeVideoBean) relatedVideos.get(1)).getPicUrl(), rel2Img);
			imageLoader.displayImage(((RelativeVideoBean) relatedVideos.get(2)).getPicUrl(), rel3Img);
			imageLoader.displayImage(((RelativeVideoBean) relatedVideos.get(3)).getPicUrl(), rel4Img);
			mainTagImage = (ImageView) findViewById(R.id.main_img_tag);
			mainTag4Image = (ImageView) findViewById(R.id.video_main_4tag);
			// Both tag images show the free drawables only for videoType "2". Otherwise they are
			// made invisible, which keeps their layout space.
			if ("2".equals(videoType)) {
				mainTagImage.setVisibility(View.VISIBLE);
				mainTagImage.setImageDrawable(getResources().getDrawable(R.drawable.pay_free));
				Log.e("main_4tag--------------", "1111111111111111111111=======================");
				mainTag4Image.setVisibility(View.VISIBLE);
				mainTag4Image.setImageDrawable(getResources().getDrawable(R.drawable.mianfeishikan));
			} else {
				mainTagImage.setVisibility(View.INVISIBLE);
				Log.e("main_4tag--------------", "222222222222222222222=======================");
				mainTag4Image.setVisibility(View.INVISIBLE);
			}
			hasRelated = true;
		} else {
			Toast.makeText(getApplicationContext(), "没有找到相关视频", Toast.LENGTH_SHORT).show();
			hasRelated = false;
		}
	}

	void setStateFlag() {
		stateFlag = true;
	}

	/**
	 * Replaces the player with the end-of-video panel. It hides the VideoView, sizes the two left
	 * images, the recommendation container and four cards as fractions of the screen, disables the
	 * playback controls, and fills the cards from relatedList. The layout runs even when
	 * relatedList has fewer than four entries; only the card contents and tag then stay unset.
	 */
	void showEndRecommendations() {
		includeLeft1 = (ImageView) findViewById(R.id.include_left1);
		includeLeft2 = (ImageView) findViewById(R.id.include_left2);
		// Sizes are rounded to the nearest pixel by adding 0.5 before the int cast. With
		// screenHeightDp 1280 and screenWidthDp 720, the first left image is 397 by 295.
		RelativeLayout.LayoutParams lp_left1 = new RelativeLayout.LayoutParams(
				(int) (screenHeightDp * 0.31f + 0.5f),
				(int) (screenWidthDp * 0.41f + 0.5f));
		includeLeft1.setLayoutParams(lp_left1);
		RelativeLayout.LayoutParams lp_left2 = new RelativeLayout.LayoutParams(
				(int) (screenHeightDp * 0.31f + 0.5f),
				(int) (screenWidthDp * 0.47f + 0.5f));
		// The second left image sits below the first, with a top margin of 0.43 of screenWidthDp
		// (310 at 720), slightly more than the first image's 0.41 height.
		lp_left2.setMargins(0, (int) (screenWidthDp * 0.43f + 0.5f), 0, 0);
		includeLeft2.setLayoutParams(lp_left2);
		includeRelativeVideo = (RelativeLayout) findViewById(R.id.include_relative_video);
		includeRela = (RelativeLayout) findViewById(R.id.include_rela);
		videoView.setVisibility(View.GONE);
		includeLeft1.setVisibility(View.VISIBLE);
		includeLeft2.setVisibility(View.VISIBLE);
		includeRelativeVideo.setVisibility(View.VISIBLE);
		includeRela.setVisibility(View.VISIBLE);
		// The container gets the same right-aligned size and gravity as videoContainer in
		// onCreate, so the panel lands where the video area was.
		FrameLayout.LayoutParams lp_video = new FrameLayout.LayoutParams(
				(int) (screenHeightDp * 0.681f + 0.5f),
				(int) (screenWidthDp * 0.899 + 0.5));
		lp_video.gravity = Gravity.RIGHT;
		includeRelativeVideo.setLayoutParams(lp_video);
		RelativeLayout.LayoutParams lp_rela = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		lp_rela.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		includeRela.setLayoutParams(lp_rela);
		includeRel1 = (LinearLayout) findViewById(R.id.include_rel_1);
		includeRel2 = (LinearLayout) findViewById(R.id.include_rel_2);
		includeRel3 = (LinearLayout) findViewById(R.id.include_rel_3);
		includeRel4 = (LinearLayout) findViewById(R.id.include_rel_4);
		RelativeLayout.LayoutParams lp_rel1 = new RelativeLayout.LayoutParams(
				(int) (screenWidthDp * 0.5f + 0.5f),
				(int) (screenWidthDp * 0.4f + 0.5f));
		// The cards form a 2x2 grid. Columns start at 0.05 and 0.36 of screenHeightDp and rows at
		// 0.1 and 0.5 of screenWidthDp, so with 1280 by 720 the columns start at 64 and 461 and
		// the rows at 72 and 360.
		int leftMargin = (int) (screenHeightDp * 0.05f + 0.5f);
		int topMargin = (int) (screenWidthDp * 0.1f + 0.5f);
		lp_rel1.setMargins(leftMargin, topMargin, 0, 0);
		includeRel1.setLayoutParams(lp_rel1);
		RelativeLayout.LayoutParams lp_rel2 = new RelativeLayout.LayoutParams(
				(int) (screenWidthDp * 0.5f + 0.5f),
				(int) (screenWidthDp * 0.4f + 0.5f));
		int rightMargin = (int) (screenHeightDp * 0.36f + 0.5f);
		lp_rel2.setMargins(rightMargin, topMargin, 0, 0);
		includeRel2.setLayoutParams(lp_rel2);
		RelativeLayout.LayoutParams lp_rel3 = new RelativeLayout.LayoutParams(
				(int) (screenWidthDp * 0.5f + 0.5f),
				(int) (screenWidthDp * 0.4f + 0.5f));
		int bottomTopMargin = (int) (screenWidthDp * 0.5f + 0.5f);
		lp_rel3.setMargins(leftMargin, bottomTopMargin, 0, 0);
		includeRel3.setLayoutParams(lp_rel3);
		RelativeLayout.LayoutParams lp_rel4 = new RelativeLayout.LayoutParams(
				(int) (screenWidthDp * 0.5f + 0.5f),
				(int) (screenWidthDp * 0.4f + 0.5f));
		lp_rel4.setMargins(rightMargin, bottomTopMargin, 0, 0);
		includeRel4.setLayoutParams(lp_rel4);
		leftBar1.setVisibility(View.VISIBLE);
		leftBar2.setVisibility(View.VISIBLE);
		rightBottomBg.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
		// disableControls also sets controlsDisabled, which stops onResume from restarting the
		// hidden video.
		disableControls();
		// Each end card gets its own listener class bound to this activity.
		includeRel1.setOnClickListener(new EndCard1ClickListener(this));
		includeRel2.setOnClickListener(new EndCard2ClickListener(this));
		includeRel3.setOnClickListener(new EndCard3ClickListener(this));
		includeRel4.setOnClickListener(new EndCard4ClickListener(this));
		includeRel1Title = (TextView) findViewById(R.id.include_rel1_title);
		includeTitle2 = (TextView) findViewById(R.id.include_rel2_title);
		includeTitle3 = (TextView) findViewById(R.id.include_rel3_title);
		includeTitle4 = (TextView) findViewById(R.id.include_rel4_title);
		includeRel1Teacher = (TextView) findViewById(R.id.include_rel1_teachter);
		includeTeacher2 = (TextView) findViewById(R.id.include_rel2_teachter);
		includeTeacher3 = (TextView) findViewById(R.id.include_rel3_teachter);
		includeTeacher4 = (TextView) findViewById(R.id.include_rel4_teachter);
		includeTime1 = (TextView) findViewById(R.id.include_rel1_time);
		includeTime2 = (TextView) findViewById(R.id.include_rel2_time);
		includeTime3 = (TextView) findViewById(R.id.include_rel3_time);
		includeTime4 = (TextView) findViewById(R.id.include_rel4_time);
		includeRel1Img = (ImageView) findViewById(R.id.include_rel1_img);
		includeRel2Img = (ImageView) findViewById(R.id.include_rel2_img);
		includeRel3Img = (ImageView) findViewById(R.id.include_rel3_img);
		includeRel4Img = (ImageView) findViewById(R.id.include_rel4_img);
		// The grade rule for card 3's label matches showRelatedVideos, but card 1 uses a different
		// label here.
		if (relatedList != null && relatedList.size() > 3) {
			if (videoInfo.getGrade() >= 7 && videoInfo.getGrade() <= 9) {
				includeRel1Title.setText("[此题讲解]：" + ((RelativeVideoBean) relatedList.get(0)).getTitle());
				includeTitle2.setText("[该题微课]：" + ((RelativeVideoBean) relatedList.get(1)).getTitle());
				includeTitle3.setText("[本题中考]：" + ((RelativeVideoBean) relatedList.get(2)).getTitle());
				includeTitle4.setText("[课程导学]：" + ((RelativeVideoBean) relatedList.get(3)).getTitle());
			} else if (videoInfo.getGrade() != 10 && videoInfo.getGrade() != 11) {
				includeRel1Title.setText("[此题讲解]：" + ((RelativeVideoBean) relatedList.get(0)).getTitle());
				includeTitle2.setText("[该题微课]：" + ((RelativeVideoBean) relatedList.get(1)).getTitle());
				includeTitle3.setText("" + ((RelativeVideoBean) relatedList.get(2)).getTitle());
				includeTitle4.setText("[课程导学]：" + ((RelativeVideoBean) relatedList.get(3)).getTitle());
			} else {
				includeRel1Title.setText("[此题讲解]：" + ((RelativeVideoBean) relatedList.get(0)).getTitle());
				includeTitle2.setText("[该题微课]：" + ((RelativeVideoBean) relatedList.get(1)).getTitle());
				includeTitle3.setText("[本题高考]：" + ((RelativeVideoBean) relatedList.get(2)).getTitle());
				includeTitle4.setText("[课程导学]：" + ((RelativeVideoBean) relatedList.get(3)).getTitle());
			}
			if (((RelativeVideoBean) relatedList.get(0)).getTitle() == null) {
				includeRel1Title.setText("");
			}
			if (((RelativeVideoBean) relatedList.get(1)).getTitle() == null) {
				includeTitle2.setText("");
			}
			if (((RelativeVideoBean) relatedList.get(2)).getTitle() == null) {
				includeTitle3.setText("");
			}
			if (((RelativeVideoBean) relatedList.get(3)).getTitle() == null) {
				includeTitle4.setText("");
			}
			// Teacher and time are filled only for cards 1 and 2; cards 3 and 4 keep whatever text
			// the layout gives them.
			includeRel1Teacher.setText("主讲：" + ((RelativeVideoBean) relatedList.get(0)).getTeacher());
			includeTeacher2.setText("主讲：" + ((RelativeVideoBean) relatedList.get(1)).getTeacher());
			if (((RelativeVideoBean) relatedList.get(0)).getTeacher() == null) {
				includeRel1Teacher.setText("");
			}
			if (((RelativeVideoBean) relatedList.get(1)).getTeacher() == null) {
				includeTeacher2.setText("");
			}
			includeTime1.setText("时间：" + formatTime(((RelativeVideoBean) relatedList.get(0)).getTime()));
			includeTime2.setText("时间：" + formatTime(((RelativeVideoBean) relatedList.get(1)).getTime()));
			// Here only a null time is blanked, so a time of "0" shows as 00:00.
			if (((RelativeVideoBean) relatedList.get(0)).getTime() == null) {
				includeTime1.setText("");
			}
			if (((RelativeVideoBean) relatedList.get(1)).getTime() == null) {
				includeTime2.setText("");
			}
			imageLoader.displayImage(((RelativeVideoBean) relatedList.get(0)).getPicUrl(), includeRel1Img);
			imageLoader.displayImage(((RelativeVideoBean) relatedList.get(1)).getPicUrl(), includeRel2Img);
			imageLoader.displayImage(((RelativeVideoBean) relatedList.get(2)).getPicUrl(), includeRel3Img);
			imageLoader.displayImage(((RelativeVideoBean) relatedList.get(3)).getPicUrl(), includeRel4Img);
			// The left images show the current video's teacher picture and stem picture.
			imageLoader.displayImage(videoInfo.getTeacherPic(), includeLeft1);
			imageLoader.displayImage(videoInfo.getStemPic(), includeLeft2);
			// The tag is first set to the free drawable and then chosen by price flag: 0 keeps
			// free, 1 shows the pay_none drawable, and any other value hides it.
			includeTagImage = (ImageView) findViewById(R.id.include_img_tag);
			includeTagImage.setVisibility(View.VISIBLE);
			includeTagImage.setImageDrawable(getResources().getDrawable(R.drawable.pay_free));
			if (videoInfo.getPriceFlag() == 0) {
				includeTagImage.setVisibility(View.VISIBLE);
				includeTagImage.setImageDrawable(getResources().getDrawable(R.drawable.pay_free));
			} else if (videoInfo.getPriceFlag() == 1) {
				includeTagImage.setVisibility(View.VISIBLE);
				includeTagImage.setImageDrawable(getResources().getDrawable(R.drawable.pay_none));
			} else {
				includeTagImage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows a notice when the guest has no views left today, but a maxCount of -1 suppresses it
	 * even at zero remaining. The OK button's listener receives uiHandler, which is a
	 * VideoPlayerHandler because the field is created as one.
	 */
	void showGuestLimitDialog(int maxCount, int leftCount) {
		if (leftCount == 0 && maxCount != -1) {
			new AlertDialog.Builder(this).setTitle("提示")
					.setMessage("今天您以游客身份观看视频的次数已经达到上限，欢迎您选择登陆观看！")
					.setPositiveButton("确定", new FinishDialogClickListener((VideoPlayerHandler) uiHandler)).create().show();
		}
	}

	void clearVideoIsUrl() {
		videoIsUrl = false;
	}

	/**
	 * Resizes the VideoView to the display size last measured by initScreenSize and adds
	 * FLAG_FULLSCREEN to hide the status bar. It relies on initScreenSize having run, which
	 * onCreate does.
	 */
	void enterFullScreen() {
		videoView.getLayoutParams();
		Log.d("VideoPlayerActivity", "screenWidth: " + screenWidth + " screenHeight: " + screenHeight);
		videoView.setLayoutSize(screenWidth, screenHeight);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Restores the popup that hideController shrank, at full screen width and a height of
	 * popupOffsetY. PopupWindow.update only acts on a popup that is already showing.
	 */
	void showController() {
		controllerPopup.update(0, 0, screenWidth, popupOffsetY);
		controllerShowing = true;
	}

	/**
	 * Reconfigures the bottom and left bars for the toolbar type. Types 6 and 8 enable the
	 * controls and install chapter buttons with button 1 highlighted, 7 and 4 hide the bars and
	 * clear the pay tag, and any other type changes nothing. getToolbarType must not be null here,
	 * since equals is called on it.
	 */
	void changeBottomBar() {
		if (videoInfo != null && videoInfo.getToolbarType().equals("6")) {
			Log.e("低条按钮被点击11111111", "+++++++++++++++++++++++++");
			enableControls();
			// setupBottomButtons installs the generic chapter listeners first, and the lecture
			// listeners set below replace them on all four buttons. This order is what keeps the
			// type-specific listeners.
			setupBottomButtons(videoInfo);
			bottomBtn1.setImageDrawable(getResources().getDrawable(R.drawable.video_yikeyijiang01));
			bottomBtn2.setImageDrawable(getResources().getDrawable(R.drawable.video_yikeyijiang02_no));
			bottomBtn3.setImageDrawable(getResources().getDrawable(R.drawable.video_yikeyijiang03_no));
			bottomBtn4.setImageDrawable(getResources().getDrawable(R.drawable.video_yikeyijiang04_no));
			// toggleLeftBars shows one bar by parity, but the next lines force both visible.
			toggleLeftBars();
			leftBar1.setVisibility(View.VISIBLE);
			leftBar2.setVisibility(View.VISIBLE);
			rightBottomBg.setVisibility(View.VISIBLE);
			bottomBtn1.setOnClickListener(new LectureChapter1ClickListener(this));
			bottomBtn2.setOnClickListener(new LectureChapter2ClickListener(this));
			bottomBtn3.setOnClickListener(new LectureChapter3ClickListener(this));
			bottomBtn4.setOnClickListener(new LectureChapter4ClickListener(this));
		} else if (videoInfo != null && videoInfo.getToolbarType().equals("8")) {
			Log.e("低条888888888888888888888888", "+++++++++++++++++++++++++");
			enableControls();
			setupBottomButtons(videoInfo);
			bottomBtn1.setImageDrawable(getResources().getDrawable(R.drawable.shijuan_huang01));
			bottomBtn2.setImageDrawable(getResources().getDrawable(R.drawable.shijuan_bai02));
			bottomBtn3.setImageDrawable(getResources().getDrawable(R.drawable.shijuan_bai03));
			bottomBtn4.setImageDrawable(getResources().getDrawable(R.drawable.shijuan_bai04));
			toggleLeftBars();
			leftBar1.setVisibility(View.VISIBLE);
			leftBar2.setVisibility(View.VISIBLE);
			rightBottomBg.setVisibility(View.VISIBLE);
			bottomBtn1.setOnClickListener(new PaperChapter1ClickListener(this));
			bottomBtn2.setOnClickListener(new PaperChapter2ClickListener(this));
			bottomBtn3.setOnClickListener(new PaperChapter3ClickListener(this));
			bottomBtn4.setOnClickListener(new PaperChapter4ClickListener(this));
		} else if (videoInfo != null
				&& (videoInfo.getToolbarType().equals("7") || videoInfo.getToolbarType().equals("4"))) {
			// Clearing bottomBarVisible records the hidden state, and the left bars and right
			// background are hidden too so nothing of the bar remains.
			bottomBarVisible = false;
			bottomLayout.setVisibility(View.GONE);
			Log.e("改变底条-----", videoInfo.getToolbarType());
			leftBar1.setVisibility(View.GONE);
			leftBar2.setVisibility(View.GONE);
			rightBottomBg.setVisibility(View.GONE);
			payTagImage.setImageDrawable(null);
			if (videoInfo.getToolbarType().equals("7") || videoInfo.getToolbarType().equals("4")) {
				// Stops leftBarToggleRunnable so it cannot bring the hidden left bars back.
				uiHandler.removeCallbacks(leftBarToggleRunnable);
				Log.e("改变低条。。。", "_++_+_+_+_+_+");
				leftBar1.setVisibility(View.GONE);
				leftBar2.setVisibility(View.GONE);
			}
		}
	}

	void clearAdShown() {
		adShown = false;
	}

	/**
	 * Shows the bottom bar and queues message 1001 on uiHandler ten seconds later.
	 * PopupShowIdleHandler is added to the calling thread's message queue and runs once that queue
	 * has no pending work.
	 */
	void showBottomLayout() {
		bottomLayout.setVisibility(View.VISIBLE);
		uiHandler.sendEmptyMessageDelayed(1001, 10000L);
		Looper.myQueue().addIdleHandler(new PopupShowIdleHandler(this));
	}

	void markRelatedLoaded() {
		relatedLoaded = true;
	}

	/**
	 * Runs LoadRelativeRunnable on a new thread to keep the loading off the main thread. Any view
	 * updates it needs must be posted back to the main thread, since Android views are
	 * single-threaded.
	 */
	void loadRelatedVideos() {
		new Thread(new LoadRelativeRunnable(this)).start();
	}

	void showProgressBar() {
		progressBar.setVisibility(View.VISIBLE);
	}

	void showRelatedLoadingToast() {
		Toast.makeText(getApplicationContext(), "相关视频加载中", Toast.LENGTH_SHORT).show();
	}

	/** A wait dialog while a pay request runs; the pay tasks dismiss it. */
	void onPayRequestStarted() {
		progressDialog = new ProgressDialog(this);
		progressDialog.show();
	}

	/**
	 * Returns the signing parameter in the same key="value" form that buildOrderInfo uses, ready
	 * to be joined with an ampersand.
	 */
	static String getSignType() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * Logs at error level under a fixed tag; onResume uses it to report the restore position.
	 */
	static void logDebug(String msg) {
		Log.e("!!!!!!!!!!!", msg);
	}

	// 秒数转为 mm:ss
	static String formatTime(String seconds) {
		String result;
		if (seconds != null) {
			// Parsing throws NumberFormatException for non-numeric text. Minutes are not wrapped
			// into hours, so 3725 seconds gives 62 minutes and 5 seconds, printed as "62:05".
			int total = Integer.parseInt(seconds);
			int minutes = total / 60;
			int secs = total % 60;
			result = String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(secs));
		} else {
			// A null input returns null, which callers concatenate as the word null before
			// blanking it.
			result = null;
		}
		return result;
	}

	/**
	 * Marks button 1 to 4 as current. All four first get the unselected drawable of the toolbar
	 * theme (6, 8, 9 or default), then the chosen one gets its selected drawable. Any other index
	 * leaves all four unselected, and nothing changes while bottomBarEnabled is false.
	 */
	void highlightBottomButton(int index) {
		if (bottomBarEnabled) {
			if (videoInfo.getToolbarType().equals("6")) {
				bottomBtn1.setImageDrawable(getResources().getDrawable(R.drawable.video_yikeyijiang01_no));
				bottomBtn2.setImageDrawable(getResources().getDrawable(R.drawable.video_yikeyijiang02_no));
				bottomBtn3.setImageDrawable(getResources().getDrawable(R.drawable.video_yikeyijiang03_no));
				bottomBtn4.setImageDrawable(getResources().getDrawable(R.drawable.video_yikeyijiang04_no));
			} else if (videoInfo.getToolbarType().equals("8")) {
				bottomBtn1.setImageDrawable(getResources().getDrawable(R.drawable.shijuan_bai01));
				bottomBtn2.setImageDrawable(getResources().getDrawable(R.drawable.shijuan_bai02));
				bottomBtn3.setImageDrawable(getResources().getDrawable(R.drawable.shijuan_bai03));
				bottomBtn4.setImageDrawable(getResources().getDrawable(R.drawable.shijuan_bai04));
			} else if (videoInfo.getToolbarType().equals("9")) {
				bottomBtn1.setImageDrawable(getResources().getDrawable(R.drawable.jieduan_bai01));
				bottomBtn2.setImageDrawable(getResources().getDrawable(R.drawable.jieduan_bai02));
				bottomBtn3.setImageDrawable(getResources().getDrawable(R.drawable.jieduan_bai03));
				bottomBtn4.setImageDrawable(getResources().getDrawable(R.drawable.jieduan_bai04));
			} else {
				bottomBtn1.setImageDrawable(getResources().getDrawable(R.drawable.video_btm_btn1));
				bottomBtn2.setImageDrawable(getResources().getDrawable(R.drawable.video_btm_btn2));
				bottomBtn3.setImageDrawable(getResources().getDrawable(R.drawable.video_btm_btn3));
				bottomBtn4.setImageDrawable(getResources().getDrawable(R.drawable.video_btm_btn4));
			}
			// Each case tests the themes in the same order as the reset above, so the selected
			// drawable always belongs to the same theme as the reset ones.
			switch (index) {
			case 1:
				if (videoInfo.getToolbarType().equals("6")) {
					bottomBtn1.setImageDrawable(getResources().getDrawable(R.drawable.video_yikeyijiang01));
					break;
				}
				if (videoInfo.getToolbarType().equals("8")) {
					bottomBtn1.setImageDrawable(getResources().getDrawable(R.drawable.shijuan_huang01));
					break;
				}
				if (videoInfo.getToolbarType().equals("9")) {
					bottomBtn1.setImageDrawable(getResources().getDrawable(R.drawable.jieduan_huang01));
					break;
				}
				bottomBtn1.setImageDrawable(getResources().getDrawable(R.drawable.video_btm_btn1_now));
				break;
			case 2:
				if (videoInfo.getToolbarType().equals("6")) {
					bottomBtn2.setImageDrawable(getResources().getDrawable(R.drawable.video_yikeyijiang02));
					break;
				}
				if (videoInfo.getToolbarType().equals("8")) {
					bottomBtn2.setImageDrawable(getResources().getDrawable(R.drawable.shijuan_huang02));
					break;
				}
				if (videoInfo.getToolbarType().equals("9")) {
					bottomBtn2.setImageDrawable(getResources().getDrawable(R.drawable.jieduan_huang02));
					break;
				}
				bottomBtn2.setImageDrawable(getResources().getDrawable(R.drawable.video_btm_btn2_now));
				break;
			case 3:
				if (videoInfo.getToolbarType().equals("6")) {
					bottomBtn3.setImageDrawable(getResources().getDrawable(R.drawable.video_yikeyijiang03));
					break;
				}
				if (videoInfo.getToolbarType().equals("8")) {
					bottomBtn3.setImageDrawable(getResources().getDrawable(R.drawable.shijuan_huang03));
					break;
				}
				if (videoInfo.getToolbarType().equals("9")) {
					bottomBtn3.setImageDrawable(getResources().getDrawable(R.drawable.jieduan_huang03));
					break;
				}
				bottomBtn3.setImageDrawable(getResources().getDrawable(R.drawable.video_btm_btn3_now));
				break;
			case 4:
				if (videoInfo.getToolbarType().equals("6")) {
					bottomBtn4.setImageDrawable(getResources().getDrawable(R.drawable.video_yikeyijiang04));
					break;
				}
				if (videoInfo.getToolbarType().equals("8")) {
					bottomBtn4.setImageDrawable(getResources().getDrawable(R.drawable.shijuan_huang04));
					break;
				}
				if (videoInfo.getToolbarType().equals("9")) {
					bottomBtn4.setImageDrawable(getResources().getDrawable(R.drawable.jieduan_huang04));
					break;
				}
				bottomBtn4.setImageDrawable(getResources().getDrawable(R.drawable.video_btm_btn4_now));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Builds a payment order string of key="value" pairs joined by &. out_trade_no is tradeNo,
	 * subject is the order title, and body is the title, subject and time joined by commas; for
	 * tradeNo "T1" the string contains &out_trade_no="T1"&subject=". orderInfo must be non-null.
	 */
	String buildOrderInfo(String tradeNo) {
		StringBuilder builder = new StringBuilder();
		// A negative amount is replaced by 0.01 and written back to the field; zero passes through
		// unchanged.
		if (payAmount < 0.0f) {
			payAmount = 0.01f;
		}
		// total_fee uses Java's float-to-string form, so 9.9f gives 9.9 and 10f gives 10.0. The
		// notify URL is percent-encoded by URLEncoder with the platform default charset.
		StringBuilder orderBuilder = builder.append("partner=\"").append("YOUR_PARTNER_ID").append("\"&out_trade_no=\"")
				.append(tradeNo).append("\"&subject=\"").append(orderInfo.getTitle()).append("\"&body=\"")
				.append(orderInfo.getTitle() + "," + orderInfo.getSubject() + "," + orderInfo.getTime())
				.append("\"&total_fee=\"").append(payAmount)
				.append("\"&notify_url=\"")
				.append(URLEncoder.encode("http://pay.example:8080/notify_url.jsp"))
				.append("\"&service=\"mobile.securitypay.pay").append("\"&_input_charset=\"UTF-8")
				.append("\"&payment_type=\"1").append("\"&seller_id=\"").append("YOUR_PARTNER_ID")
				.append("\"&it_b_pay=\"1m").append("\"");
		return new String(orderBuilder);
	}

	/**
	 * Reads the default display's current size, which follows the orientation, so it is called
	 * again in onConfigurationChanged after a rotation.
	 */
	private void initScreenSize() {
		Display display = getWindowManager().getDefaultDisplay();
		screenHeight = display.getHeight();
		screenWidth = display.getWidth();
		// A 1280x720 landscape display gives popupOffsetY 180.
		popupOffsetY = screenHeight / 4;
	}

	/**
	 * Applies the volume to the music stream with no flags, so no system volume UI appears. While
	 * muted, the stream is set to 0 but currentVolume still records the requested level. The
	 * volume button's alpha follows currentVolume.
	 */
	void setVolume(int volume) {
		if (audioManager != null) {
			if (muted) {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
			} else {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
			}
			currentVolume = volume;
			volumeButton.setAlpha(getVolumeAlpha());
		}
	}

	/**
	 * Queues message 1 on uiHandler after 6868 ms. cancelHideTimer removes any pending one, and
	 * onConfigurationChanged calls cancel then start so only one stays pending.
	 */
	final void startHideTimer() {
		uiHandler.sendEmptyMessageDelayed(1, 6868);
	}

	final void cancelHideTimer() {
		uiHandler.removeMessages(1);
	}

	/**
	 * Maps currentVolume from 0..maxVolume linearly onto alpha 85..204, multiplying before
	 * dividing so integer division keeps precision. With maxVolume 15, volume 7 gives 85 + 833/15
	 * = 140. Without an AudioManager it returns the full 204.
	 */
	final int getVolumeAlpha() {
		if (audioManager != null)
			return 85 + currentVolume * (204 - 85) / maxVolume;
		else
			return 204;
	}

	/**
	 * Disables the play/pause button, the four bottom buttons and the seek bar, and sets
	 * controlsDisabled, which onResume reads. enableControls reverses each of these steps.
	 */
	final void disableControls() {
		controlsDisabled = true;
		playPauseButton.setEnabled(false);
		bottomBtn1.setEnabled(false);
		bottomBtn2.setEnabled(false);
		bottomBtn3.setEnabled(false);
		bottomBtn4.setEnabled(false);
		seekBar.setEnabled(false);
	}

	final void enableControls() {
		controlsDisabled = false;
		playPauseButton.setEnabled(true);
		bottomBtn1.setEnabled(true);
		bottomBtn2.setEnabled(true);
		bottomBtn3.setEnabled(true);
		bottomBtn4.setEnabled(true);
		seekBar.setEnabled(true);
	}

	/**
	 * A chapter point of -1 or 0 counts as absent, and if all four are absent, bottomBarEnabled is
	 * cleared and no listeners are installed. Otherwise buttons 1 to 3 get chapter listeners
	 * carrying the video, and button 4 gets one without it.
	 */
	void setupBottomButtons(VideoBean inputVideo) {
		if ((inputVideo.getPoint1() == -1 || inputVideo.getPoint1() == 0)
				&& (inputVideo.getPoint2() == -1 || inputVideo.getPoint2() == 0)
				&& (inputVideo.getPoint3() == -1 || inputVideo.getPoint3() == 0)
				&& (inputVideo.getPoint4() == -1 || inputVideo.getPoint4() == 0))
			bottomBarEnabled = false;
		if (bottomBarEnabled) {
			bottomBtn1.setOnClickListener(new Chapter1ClickListener(this,
					inputVideo));
			bottomBtn2.setOnClickListener(new Chapter2ClickListener(this,
					inputVideo));
			bottomBtn3.setOnClickListener(new Chapter3ClickListener(this,
					inputVideo));
			bottomBtn4.setOnClickListener(new Chapter4ClickListener(this));
		}

	}

	/**
	 * With flag true and a toolbar type other than 6, switches the bottom bar to the English theme
	 * images. setupBottomButtons runs first, then buttons 1, 3 and 4 get restart, English-text
	 * toggle and seek-near-end listeners, leaving button 2 with its chapter listener when chapters
	 * exist. With flag false nothing happens.
	 */
	private void setBottomTheme(boolean flag) {
		if (flag && !videoInfo.getToolbarType().equals("6")) {
			Log.e("底条类型-------------", videoInfo.getToolbarType());
			bottomBarVisible=true;
			setupBottomButtons(videoInfo);
			bottomBtn1.setImageDrawable(getResources().getDrawable(
					R.drawable.eng_btn_1));
			bottomBtn2.setImageDrawable(getResources().getDrawable(
					R.drawable.eng_btn_2));
			bottomBtn3.setImageDrawable(getResources().getDrawable(
					R.drawable.eng_btn_3));
			bottomBtn4.setImageDrawable(getResources().getDrawable(
					R.drawable.eng_btn_4));
			bottomBtn1.setOnClickListener(new RestartClickListener(this));
			bottomBtn3.setOnClickListener(new EnglishTextToggleClickListener(this));
			bottomBtn4.setOnClickListener(new SeekNearEndClickListener(this));
		}
	}

	/**
	 * Shows leftBar1 and hides leftBar2 when barToggleCount is even, and the reverse when it is
	 * odd.
	 */
	final void toggleLeftBars() {
		switch (barToggleCount % 2) {
		case 0:
			leftBar1.setVisibility(View.VISIBLE);
			leftBar2.setVisibility(View.GONE);
			break;
		case 1:
			leftBar2.setVisibility(View.VISIBLE);
			leftBar1.setVisibility(View.GONE);
			break;
		case 2:
			leftBar2.setVisibility(View.GONE);
			leftBar1.setVisibility(View.GONE);
			break;
		}

	}

	/**
	 * Only toolbar type 3 applies the English theme; other types leave the bottom bar as
	 * setupBottomButtons set it.
	 */
	final void updateBottomTheme() {
		Log.e("底条类型", videoInfo.getToolbarType());
		if(videoInfo.getToolbarType().equals("3")){
			setBottomTheme(true);
		}else {
			setBottomTheme(false);
		}
	}

	/**
	 * Chooses the corner tag from the price and time flags. Price flag 1 with time flag 1, 2 or 3
	 * shows pay_none, and price flag 1 with time flag 0 shows pay_done. Everything else shows
	 * pay_free, except the three listed video codes, which get no tag.
	 */
	final void updatePayTag() {
		Log.e("收费与否标签----",videoInfo.getPriceFlag()+"\n"+videoInfo.getTimeFlag());
		if(videoInfo.getPriceFlag()==1&&(videoInfo.getTimeFlag()==1||videoInfo.getTimeFlag()==3||videoInfo.getTimeFlag()==2)){
			payTagImage.setImageDrawable(getResources().getDrawable(R.drawable.pay_none));
		}else if(videoInfo.getPriceFlag()==1&&videoInfo.getTimeFlag()==0){
			payTagImage.setImageDrawable(getResources().getDrawable(R.drawable.pay_done));
		}else if(!"000000100001".equals(videoCode)&&!"000000200002".equals(videoCode)&&!"010300369563".equals(videoCode)){
			payTagImage.setImageDrawable(getResources().getDrawable(R.drawable.pay_free));
		}else{
			//这几个影片不加标签
			payTagImage.setImageDrawable(null);
		}
	}

	void hideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}

	void hideFaceComment() {
		faceCommentView.setVisibility(View.GONE);
	}

	/**
	 * Fetches the micro-lesson's play info from requestUrl. The loading dialog is shown before the
	 * request starts, so it is already up when VideoInfoCallback runs.
	 */
	public final void loadLessonInfo() {
		FinalHttp http=new FinalHttp();
		loadingDialog.showDialog();
		http.get(requestUrl, new VideoInfoCallback(this)); 
	}

	/**
	 * Handles the chooser started with request code 0. On RESULT_OK it stops playback and loads
	 * the playList entry at the "CHOOSE" index or, when that index is -1, the "CHOOSE_URL" string;
	 * data must be non-null then. Other results go to the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0 && resultCode == RESULT_OK) {
			videoView.stopPlayback();
			int newIndex = data.getIntExtra("CHOOSE", -1);
			Log.d("RESULT", newIndex + "");
			if (newIndex != -1) {
				videoIsUrl = false;
				// onActivityResult runs before onResume, so this flag stops onResume from seeking
				// the new source to the old video's saved position.
				skipNextResume = true;
				videoView.setVideoPath(((ResponseHolder) playList.get(newIndex)).value);
				selectedIndex = newIndex;
			} else {
				String chooseUrl = data.getStringExtra("CHOOSE_URL");
				// With no index and no URL, playback stays stopped and nothing new is loaded.
				if (chooseUrl != null) {
					videoView.setVideoPath(chooseUrl);
					videoIsUrl = true;
					skipNextResume = true;
				}
			}
		} else
			super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Re-measures the screen after a configuration change. If the controller is showing, it
	 * restarts the hide timer so the delay counts from the change.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		initScreenSize();
		if (controllerShowing) {
			cancelHideTimer();
			startHideTimer();
		}
		super.onConfigurationChanged(newConfig);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.main);
		// videoCode comes from its own extra; updatePayTag compares it against fixed codes.
		videoCode = getIntent().getStringExtra("videoCode");
		Log.d("OnCreate", getIntent().toString());

		// The two values are stored crosswise: screenHeightDp takes MainActivity.screenWidth and
		// screenWidthDp takes MainActivity.screenHeight. The layout fractions below are written
		// against that pairing.
		screenHeightDp = MainActivity.screenWidth;
		screenWidthDp = MainActivity.screenHeight;

		// The VideoBean extra is required, because toString on the next line would throw on null.
		videoInfo = (VideoBean) getIntent().getSerializableExtra("videoURL");
		Log.e("videoInfo ---- vieactivituy",videoInfo.toString()+"");
		hasFront = videoInfo.getHasFront();
		videoType = videoInfo.getHasBack();
		hid = videoInfo.getHid();
		bid = getIntent().getStringExtra("bid");
		subjectType = getIntent().getStringExtra("subjectType");
		maxVisitNum = videoInfo.getMaxVisitNum();
		visitNum = videoInfo.getVisitNum();

		englishTextImage = (ImageView) findViewById(R.id.english_text);
		loadingDialog = new LoadingDialog(this);
		// The English-text image is right-aligned at 0.68 by 0.9 of the two stored dimensions,
		// close to the size of the video area set later.
		FrameLayout.LayoutParams lp_englishtext = new FrameLayout.LayoutParams(
				(int) (screenHeightDp * 0.68f + 0.5f), (int) (screenWidthDp
						* 0.9 + 0.5));
		lp_englishtext.gravity = Gravity.RIGHT;
		englishTextImage.setLayoutParams(lp_englishtext);

		payTagImage = (ImageView) findViewById(R.id.img_tag);

		phase1InfoText = (TextView) findViewById(R.id.phase1_info);
		// Wires the pay panel: phase 1 agreement text, submit and check buttons, one shared close
		// listener for all three phases, phase 2 card entry watched by phase2TextWatcher, and
		// phase 3 status and help buttons.
		phase1InfoText.setOnClickListener(new AgreementLinkClickListener(this));
		payPhase1View = findViewById(R.id.pay_phase1);
		payPhase1Button = (ImageView) findViewById(R.id.pay_phase1_btn);
		payPhase1Button.setOnClickListener(new AgreementSubmitClickListener(
				this));
		phase1CloseButton = (ImageView) findViewById(R.id.phase1_close);
		phase2CloseButton = (ImageView) findViewById(R.id.phase2_close);
		phase3CloseButton = (ImageView) findViewById(R.id.phase3_close);
		phase1CloseButton.setOnClickListener(phaseCloseListener);
		phase2CloseButton.setOnClickListener(phaseCloseListener);
		phase3CloseButton.setOnClickListener(phaseCloseListener);
		payPhase2View = findViewById(R.id.pay_phase_2);
		phase2TitleText = (TextView) findViewById(R.id.pay_phase2_title);
		phase2Text21 = (TextView) findViewById(R.id.pay_phase2_21);
		phase2Text22 = (TextView) findViewById(R.id.pay_phase2_22);
		pay31Text = (TextView) findViewById(R.id.pay_phase2_31);
		pay32Text = (TextView) findViewById(R.id.pay_phase2_32);
		oriPriceText = (TextView) findViewById(R.id.pay_phase2_price_ori);
		actualPriceText = (TextView) findViewById(R.id.pay_phase2_price_actual);
		payPhase1OkButton = (ImageView) findViewById(R.id.pay_phase1_ok);
		payPhase1OkButton.setOnClickListener(new AgreementCheckClickListener(
				this));
		payPhase2OkButton = (ImageView) findViewById(R.id.pay_phase2_ok);
		payPhase2OkButton.setOnClickListener(new CardInputToggleClickListener(
				this));
		payPhase2Image = (ImageView) findViewById(R.id.pay_phase2_img);
		payPhase2Image.setOnClickListener(new NoOpClickListener(this));
		cardEditText = (EditText) findViewById(R.id.pay_phase2_card);
		cardEditText.addTextChangedListener(phase2TextWatcher);
		payPhase2Button = (ImageView) findViewById(R.id.pay_phase2_bnt);
		payPhase2Button.setOnClickListener(new CardPaymentClickListener(this));
		payPhase3View = findViewById(R.id.pay_phase_3);
		payPhase3OkButton = (ImageButton) findViewById(R.id.pay_phase3_ok);
		payPhase3ErrButton = (ImageButton) findViewById(R.id.pay_phase3_err);
		payPhase3OkButton.setOnClickListener(new PaymentStatusClickListener(this));
		payPhase3ErrButton.setOnClickListener(new HelpClickListener(this));
		
		// ImageLoader is a singleton initialised here with default settings. showRelatedVideos and
		// showEndRecommendations load pictures through it.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);

		// The face comment view and its three faces share faceClickListener, and touching the view
		// runs HideOnTouchListener.
		faceCommentView = findViewById(R.id.video_face_comment);
		face1 = (ImageView) findViewById(R.id.video_face_1);
		face2 = (ImageView) findViewById(R.id.video_face_2);
		face3 = (ImageView) findViewById(R.id.video_face_3);
		faceCommentView.setOnClickListener(faceClickListener);
		face1.setOnClickListener(faceClickListener);
		face2.setOnClickListener(faceClickListener);
		face3.setOnClickListener(faceClickListener);
		
		faceCommentView.setOnTouchListener(new HideOnTouchListener(this));

		leftBar1 = findViewById(R.id.video_left_1);
		leftBar2 = findViewById(R.id.video_left_2);

		// Starts leftBarToggleRunnable at launch. changeBottomBar and onDestroy remove it.
		uiHandler.post(leftBarToggleRunnable);

		Log.e("获取到的宽和高----", screenHeightDp + "\n" + screenWidthDp);
		// Both left bars sit at the bottom with the same size, 0.32 by 0.08 of the stored
		// dimensions; with 1280 and 720 that is 410 by 58 pixels.
		FrameLayout.LayoutParams lp_bar1 = new FrameLayout.LayoutParams(
				(int) (screenHeightDp * 0.32f + 0.5f),
				(int) (screenWidthDp * 0.08f + 0.5f));
		lp_bar1.gravity = Gravity.BOTTOM;
		leftBar1.setLayoutParams(lp_bar1);
		FrameLayout.LayoutParams lp_bar2 = new FrameLayout.LayoutParams(
				(int) (screenHeightDp * 0.32f + 0.5f),
				(int) (screenWidthDp * 0.08f + 0.5f));
		lp_bar2.gravity = Gravity.BOTTOM;
		leftBar2.setLayoutParams(lp_bar2);

		// All five stars share one StarRatingClickListener instance.
		star1 = (ImageView) findViewById(R.id.star1);
		star2 = (ImageView) findViewById(R.id.star2);
		star3 = (ImageView) findViewById(R.id.star3);
		star4 = (ImageView) findViewById(R.id.star4);
		star5 = (ImageView) findViewById(R.id.star5);
		star1.setOnClickListener(bottomClickListener);
		star2.setOnClickListener(bottomClickListener);
		star3.setOnClickListener(bottomClickListener);
		star4.setOnClickListener(bottomClickListener);
		star5.setOnClickListener(bottomClickListener);

		mainRela = (RelativeLayout) findViewById(R.id.main_rela);

		RelativeLayout.LayoutParams lp_main = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		lp_main.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		mainRela.setLayoutParams(lp_main);
		 relCard1 = findViewById(R.id.video_rel_1);
		 relCard2 = findViewById(R.id.video_rel_2);
		 relCard3 = findViewById(R.id.video_rel_3);
		 relCard4 = findViewById(R.id.video_rel_4);

		//设定相关推荐各个位置
		RelativeLayout.LayoutParams lp_rel1 = new RelativeLayout.LayoutParams(
				(int) (screenWidthDp * 0.5f + 0.5f),
				(int) (screenWidthDp * 0.4f + 0.5f));
			// Same 2x2 grid as the end panel, except the right column starts at 0.35 rather than
			// 0.36 of screenHeightDp (448 instead of 461 at 1280).
			lp_rel1.setMargins((int) (screenHeightDp * 0.05f + 0.5f),
				(int) (screenWidthDp * 0.10f + 0.5f), 0, 0);
		relCard1.setLayoutParams(lp_rel1);
		RelativeLayout.LayoutParams lp_rel2 = new RelativeLayout.LayoutParams(
				(int) (screenWidthDp * 0.5f + 0.5f),
				(int) (screenWidthDp * 0.4f + 0.5f));
			lp_rel2.setMargins((int) (screenHeightDp * 0.35f + 0.5f),
				(int) (screenWidthDp * 0.10f + 0.5f), 0, 0);
		relCard2.setLayoutParams(lp_rel2);
		RelativeLayout.LayoutParams lp_rel3 = new RelativeLayout.LayoutParams(
				(int) (screenWidthDp * 0.5f + 0.5f),
				(int) (screenWidthDp * 0.4f + 0.5f));
			lp_rel3.setMargins((int) (screenHeightDp * 0.05f + 0.5f),
				(int) (screenWidthDp * 0.50f + 0.5f), 0, 0);
		relCard3.setLayoutParams(lp_rel3);
		RelativeLayout.LayoutParams lp_rel4 = new RelativeLayout.LayoutParams(
				(int) (screenWidthDp * 0.5f + 0.5f),
				(int) (screenWidthDp * 0.4f + 0.5f));
			lp_rel4.setMargins((int) (screenHeightDp * 0.35f + 0.5f),
				(int) (screenWidthDp * 0.50f + 0.5f), 0, 0);
		relCard4.setLayoutParams(lp_rel4);
		// The right-bottom bar is 0.68 of screenHeightDp wide and aligned to the parent's
		// bottom-right corner.
		rightBottomBg = findViewById(R.id.video_right_bg);
		RelativeLayout.LayoutParams lp_rbbar = new RelativeLayout.LayoutParams(
				(int) (screenHeightDp * 0.68f + 0.5f),
				(int) (screenWidthDp * 0.08f + 0.5f));
		lp_rbbar.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		lp_rbbar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
		// 右下角呼出条
		rightBottomBg.setLayoutParams(lp_rbbar);
		// Each related card gets its own listener class bound to this activity.
		relCard1.setOnClickListener(new RelatedCard1ClickListener(this));
		relCard2.setOnClickListener(new RelatedCard2ClickListener(this));
		relCard3.setOnClickListener(new RelatedCard3ClickListener(this));
		relCard4.setOnClickListener(new RelatedCard4ClickListener(this));

		videoContainer = findViewById(R.id.video_relative_video);
		// The related-video container is right-aligned at 0.681 by 0.899 of the stored dimensions,
		// with a top margin of 0.01 of screenWidthDp (7 at 720).
		FrameLayout.LayoutParams lp_video = new FrameLayout.LayoutParams(
				(int) (screenHeightDp * 0.681f + 0.5f),
				(int) (screenWidthDp * 0.899 + 0.5));
		lp_video.gravity = Gravity.RIGHT;
		lp_video.setMargins(0, (int) (screenWidthDp * 0.01 + 0.5), 0, 0);
		videoContainer.setLayoutParams(lp_video);

		advImage = (ImageView) findViewById(R.id.video_adv);

		rel1Img = (ImageView) findViewById(R.id.video_rel1_img);

		rel2Img = (ImageView) findViewById(R.id.video_rel2_img);
		rel3Img = (ImageView) findViewById(R.id.video_rel3_img);

		rel4Img = (ImageView) findViewById(R.id.video_rel4_img);

		bottomLayout = (RelativeLayout) findViewById(R.id.video_bottom_layout);

		// The controller layout is inflated without a parent and wrapped in a PopupWindow. It is
		// not shown here; hideController and showController later resize it.
		controllerView = getLayoutInflater().inflate(R.layout.controler, null);
		controllerPopup = new PopupWindow(controllerView);
		durationText = (TextView) controllerView.findViewById(R.id.duration);
		playedText = (TextView) controllerView.findViewById(R.id.has_played);

		// The progress bar starts visible, and hideProgressBar hides it later.
		progressBar = (ProgressBar) findViewById(R.id.video_progress_bar);
		progressBar.setVisibility(View.VISIBLE);

		// The volume popup wraps a SoundView whose changes go to VolumeChangeCallback.
		soundView = new SoundView(this);
		soundView.setOnVolumeChangeListener(new VolumeChangeCallback(this));
		soundPopup = new PopupWindow(soundView);

		// Reset because selectedIndex is static and may still hold a value from an earlier
		// instance.
		selectedIndex = -1;
		bottomBtn1 = (ImageButton) findViewById(R.id.video_btn_1);
		bottomBtn2 = (ImageButton) findViewById(R.id.video_btn_2);
		bottomBtn3 = (ImageButton) findViewById(R.id.video_btn_3);
		bottomBtn4 = (ImageButton) findViewById(R.id.video_btn_4);
		// setupBottomButtons must run before updateBottomTheme, because the English theme replaces
		// some of the listeners it installs.
		setupBottomButtons(videoInfo);
		updateBottomTheme();
		closeButton = (ImageButton) controllerView.findViewById(R.id.button1);
		playPauseButton = (ImageButton) controllerView
				.findViewById(R.id.button3);
		volumeButton = (ImageButton) controllerView.findViewById(R.id.button5);
		videoView = (VideoView) findViewById(R.id.vv);
		videoView.setOnErrorListener(new PlaybackErrorListener(this));

		// When the intent carries a data URI, the source is set from it and the button shows
		// pause; otherwise the button starts at play.
		Uri videoUri = getIntent().getData();
		if (videoUri != null) {
			videoView.stopPlayback();
			videoView.setVideoURI(videoUri);
			videoIsUrl = true;
			playPauseButton.setImageResource(R.drawable.pause);
		} else {
			playPauseButton.setImageResource(R.drawable.play);

		}
		videoView.setPlayerCallback(new FullScreenResizeCallback(this));
		closeButton.setAlpha(187);
		playPauseButton.setAlpha(187);
		// Reads the music stream's maximum and current volume so getVolumeAlpha can scale the
		// volume button. maxVolume must be known before that call.
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		volumeButton.setAlpha(getVolumeAlpha());
		closeButton.setOnClickListener(new CloseClickListener(this));
		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
		volumeButton.setOnClickListener(new SoundPopupToggleClickListener(this));
		volumeButton.setOnLongClickListener(new SoundToggleLongClickListener(
				this));

		// The seek bar lives in the controller popup's layout, not in the activity's.
		seekBar = (SeekBar) controllerView.findViewById(R.id.seekbar);
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		// Fills the static screen size before any controller resizing or full-screen sizing uses
		// it.
		initScreenSize();
		gestureDetector = new GestureDetector(new VideoGestureListener(this));
		// Sets the path with the android.resource scheme, this package's name and a numeric
		// resource id.
		videoView.setVideoPath("android.resource://" + getPackageName() + "/2130968578");
		
		//侦听准备状态
		videoView.setOnPreparedListener(new PlayerPreparedListener(this));
		//播放完成
		videoView.setOnCompletionListener(new PlayerCompletionListener(this));

		// Runs last, after payTagImage and videoCode are set.
		updatePayTag();

	}

	@Override
	protected void onDestroy()
	{
		// Dismisses both popups while the activity window still exists, since a popup left showing
		// after destruction leaks its window.
		if (controllerPopup.isShowing())
			controllerPopup.dismiss();
		if (soundPopup.isShowing())
			soundPopup.dismiss();
		// Drops pending messages 0 and 1 from uiHandler.
		this.uiHandler.removeMessages(0);
		this.uiHandler.removeMessages(1);
		if (videoView.isPlaying())
			videoView.stopPlayback();
		// playList is static, so clearing it here empties it for any other instance too.
		playList.clear();
		// Releases the VideoView's player after playback has been stopped.
		videoView.releasePlayer();
		uiHandler.removeCallbacks(leftBarToggleRunnable);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks for confirmation instead of finishing. Returning true consumes the key, so
		// leaving happens through ExitDialogClickListener, and cancel just closes the dialog.
		// Other keys take the default path.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setTitle("退出提示").setMessage("是否确定退出视频播放？").setPositiveButton("确定", new ExitDialogClickListener(this)).
			setNegativeButton("取消", null).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {

		// The position is read before pausing so onResume can seek back to it, and the button
		// switches to play to match the paused state.
		savedPosition = videoView.getCurrentPosition();
		videoView.pause();
		playPauseButton.setImageResource(R.drawable.play);
		super.onPause();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches go to the gesture detector first; only events it does not consume fall back to
		// the default handling.
		boolean result = this.gestureDetector.onTouchEvent(event);
		if (!result) {
			result = super.onTouchEvent(event);
		}
		return result;
	}

	@Override
	protected void onResume() {
		// Skips the seek-and-start when a new source was just loaded or the controls are disabled,
		// and in both cases clears skipNextResume. Otherwise playback resumes from savedPosition,
		// which is 0 before the first onPause.
		if (skipNextResume || controlsDisabled)
			skipNextResume = false;
		else {
			logDebug("in resume:" + savedPosition);
			videoView.seekTo(savedPosition);
			videoView.start();
		}
		// While playing, the button shows pause and the hide timer starts.
		if (videoView.isPlaying()) {
			playPauseButton.setImageResource(R.drawable.pause);
			startHideTimer();
		}
		Log.e("REQUEST", "NEW AD !");
		// Forces landscape, requesting it only when the current request differs so no redundant
		// request is made.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onResume();
	}

}
