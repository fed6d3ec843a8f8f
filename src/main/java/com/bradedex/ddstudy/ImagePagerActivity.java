/*
 * Shows one lesson as a swipeable set of page images, with a star rating, four tab buttons and 2x2
 * grids of recommended and related items, all driven by the VideoBean passed in the launching
 * intent. onCreate reads that bean and builds the page URL list in level order through
 * loadImageList. It then sizes the panels from two screen metrics, starts the auto-play thread
 * and, when the bean asks for it, the related-items thread, and finally hands the URLs to the
 * pager adapter. The tabs either jump to the first page of a level or reveal the video frame, and
 * each tap also starts a RecordUploadThread. Package-visible fields and static helpers that take
 * the activity as a parameter expose recommendItems, relatedItems, toggleCount and the views
 * beyond these methods, including to the handler, listeners and tasks this activity constructs
 * with itself.
 */
package com.bradedex.ddstudy;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradedex.ddstudy.model.RelativeVideoBean;
import com.bradedex.ddstudy.model.VideoBean;
import com.bradedex.ddstudy.player.RecordUploadThread;
import com.bradedex.ddstudy.view.HackyViewPager;
import com.bradedex.ddstudy.view.ImageDetailFragment;
import com.bradedex.ddstudy.view.LoadingDialog;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the click listener for the four tab buttons only; each grid tile gets its own
 * listener object instead.
 */
public class ImagePagerActivity extends FragmentActivity implements View.OnClickListener {
	VideoBean videoInfo;
	/**
	 * Raw list of page image URL strings: all level 1 pages first, then level 2, then level 3. Its
	 * indices are the pager positions that selectTab jumps to, and loadImageList clears and
	 * refills it.
	 */
	List pageUrls;
	String remoteUrl;
	private int screenWidth;
	private int screenHeight;
	HackyViewPager viewPager;
	View leftPanel1;
	View leftPanel2;
	private View rightBg;

	// 图文教材布局左边按钮
	ImageButton videoBtn1;
	ImageButton videoBtn2;
	ImageButton videoBtn3;
	ImageButton videoBtn4;

	// 星星图片
	private ImageView star1;
	private ImageView star2;
	private ImageView star3;
	private ImageView star4;
	private ImageView star5;

	/**
	 * mediaType and lessonType hold the bean's hasFront and hasBack values; lessonType "2" selects
	 * the labelled layout in showRecommendItems. videoId is passed to every RecordUploadThread
	 * started from onClick.
	 */
	String videoId, mediaType, lessonType;

	ImageView tagImage;

	FrameLayout videoFrame;
	private RelativeLayout mainLayout;
	private View imgRel1View;
	private View imgRel2View;
	private View imgRel3View;
	private View imgRel4View;
	/**
	 * Gate checked by selectTab and onClick. It is private, starts true, and no code in this class
	 * assigns it, so both methods always act.
	 */
	private boolean interactive = true;
	/**
	 * Package-visible flag that this class only clears, in onDestroy, after the superclass call.
	 */
	Boolean alive = true;

	ImageLoader imageLoader;
	private ImageView includeBack;
	ImageView includeLeft1;
	ImageView includeLeft2;
	RelativeLayout includeVideoLayout;
	RelativeLayout includeLayout;

	private ImageDetailFragment detail;
	LoadingDialog loadingDialog;
	LoadingDialog videoLoadingDialog;
	private LoginDialog loginDialog = null;
	ProgressDialog progressDialog;

	DisplayImageOptions displayOptions;// 一些显示参数格式
	
	ImageView mainTagImage;
	
	/**
	 * Counts calls to toggleLeftPanels; its parity decides which of the two left panels is
	 * visible.
	 */
	int toggleCount = 0;
	
	// thread
	private Thread autoPlayThread = new Thread(new ImagePagerAutoPlayRunnable(this));

	/**
	 * Constructed with this activity and handed to RelatedVideosFetchThread in onCreate.
	 */
	Handler handler = new ImagePagerHandler(this);

	/**
	 * showRecommendItems reads entries 0 to 3 of this list and does nothing while it holds fewer
	 * than four.
	 */
	List<RelativeVideoBean> recommendItems = new ArrayList<RelativeVideoBean>();
	/**
	 * Read by initIncludeView, which fills its grid only when four or more entries are present.
	 */
	List<RelativeVideoBean> relatedItems = new ArrayList<RelativeVideoBean>();

	File downloadFile;

	String videoCode;
	// tupian
	ImageView imgRel1Thumb;
	TextView imgRel1Title;
	ImageView imgRel2Thumb;
	TextView imgRel2Title;
	ImageView imgRel3Thumb;
	TextView imgRel3Title;
	ImageView imgRel4Thumb;
	TextView imgRel4Title;
	private String evalLevel;

	private String imageBaseName;
	/**
	 * Page counts of the three levels, taken from the bean's point1 to point3. They decide both
	 * the URL list and the pager offsets used by tabs 2 and 3.
	 */
	int level1Count;
	int level2Count;
	int level3Count;
	/**
	 * maxVisitNum is copied from the bean; visitNum is what onCreate passes to showLimitDialog.
	 */
	int maxVisitNum;// 最大访问数量
	int visitNum;// 访问的
	TextView indicator;
	TextView imgRel1Teacher;
	TextView imgRel2Teacher;
	TextView imgRel3Teacher;
	TextView imgRel4Teacher;

	TextView imgRel1Time;
	TextView imgRel2Time;
	TextView imgRel3Time;
	TextView imgRel4Time;
	String enkeyText, enPosText, recommendUrl;

	Intent playIntent;
	
	private ImageView includeRel1Img;
	private TextView includeRel1Title;
	private TextView includeRel1Teacher;
	private TextView includeRel1Time;
	private ImageView includeRel2Img;
	private TextView includeRel2Title;
	private TextView includeRel2Teacher;
	private TextView includeRel2Time;
	private ImageView includeRel3Img;
	private TextView includeRel3Title;
	private TextView includeRel3Teacher;
	private TextView includeRel3Time;
	private ImageView includeRel4Img;
	private TextView includeRel4Title;
	private TextView includeRel4Teacher;
	private TextView includeRel4Time;
	private LinearLayout includeRel1;
	private LinearLayout includeRel2;
	private LinearLayout includeRel3;
	private LinearLayout includeRel4;
	ImageView includeImgTag;
	
	/**
	 * Turns a count of seconds into "mm:ss". For example, "125" gives m = 2 and s = 5, so "02:05".
	 * Minutes are not folded into hours, so "3725" gives "62:05". A null input returns null, which
	 * callers concatenate as "null" and then overwrite. A non-numeric string makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	private static String formatTime(String seconds) {
		String time = null;
		if (seconds != null) {
			int s = Integer.parseInt(seconds);
			int m = s / 60;
			s %= 60;
			time = String.format("%02d:%02d", m, s);
		}
		return time;
	}
	
	/**
	 * Shows the guest limit dialog only when count is exactly 0; any other value shows nothing.
	 * The confirm button is handled by ImagePagerDialogFinishListener.
	 */
	private void showLimitDialog(int count){
		if(count == 0){
			new AlertDialog.Builder(this).setTitle("提示").setMessage("今天您以游客身份观看视频的次数已经达到上限，欢迎您选择登陆观看！").setPositiveButton("确定", new ImagePagerDialogFinishListener(this)).create().show();
		}
	}

	// 选择tab
	private void selectTab(int tabIndex) {
		// All four buttons are first reset to their plain drawables, so afterwards only the chosen
		// tab shows its "_now" variant. An index outside 1 to 4 leaves all four plain and the
		// pager position unchanged.
		if (interactive) {
			videoBtn1.setImageDrawable(getResources().getDrawable(R.drawable.video_btm_btn1));
			videoBtn2.setImageDrawable(getResources().getDrawable(R.drawable.video_btm_btn2));
			videoBtn3.setImageDrawable(getResources().getDrawable(R.drawable.video_btm_btn3));
			videoBtn4.setImageDrawable(getResources().getDrawable(R.drawable.video_btm_btn4));
			switch (tabIndex) {
			case 1:
				videoBtn1.setImageDrawable(getResources().getDrawable(R.drawable.video_btm_btn1_now));
				viewPager.setCurrentItem(0);
				videoFrame.setVisibility(View.GONE);
				break;
			case 2:
				// 对应图片页的第一个索引 即 level1Count
				videoBtn2.setImageDrawable(getResources().getDrawable(R.drawable.video_btm_btn2_now));
				// Level 2 pages begin right after the level 1 pages. For example, with level1Count
				// = 3, tab 2 jumps to position 3.
				viewPager.setCurrentItem(level1Count);
				videoFrame.setVisibility(View.GONE);
				break;
			case 3:
				videoBtn3.setImageDrawable(getResources().getDrawable(R.drawable.video_btm_btn3_now));
				// For example, level1Count = 3 and level2Count = 2 give position 5, the first
				// level 3 page.
				viewPager.setCurrentItem(level1Count + level2Count);
				videoFrame.setVisibility(View.GONE);
				break;
			case 4:
				videoBtn4.setImageDrawable(getResources().getDrawable(R.drawable.video_btm_btn4_now));
				// Tab 4 leaves the pager where it is and only shows the video frame; tabs 1 to 3
				// hide that frame again.
				videoFrame.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	// 左边两个面板轮流显示
	static void toggleLeftPanels(ImagePagerActivity activity) {
		// Even counts show panel 1 and hide panel 2, and odd counts do the reverse. Successive
		// calls with counts 0, 1 and 2 show panels 1, 2 and 1.
		switch (activity.toggleCount % 2) {
		case 0:
			activity.leftPanel1.setVisibility(View.VISIBLE);
			activity.leftPanel2.setVisibility(View.GONE);
			break;
		case 1:
			activity.leftPanel2.setVisibility(View.VISIBLE);
			activity.leftPanel1.setVisibility(View.GONE);
			break;
		case 2:
			activity.leftPanel2.setVisibility(View.GONE);
			activity.leftPanel1.setVisibility(View.GONE);
			break;
		}
		// Incremented after the switch, so the next call shows the other panel.
		activity.toggleCount++;
	}

	/**
	 * Pager position to open on. loadImageList sets it from the intent's "image_index" extra,
	 * defaulting to 0, and onCreate replaces it with the saved "STATE_POSITION" when state is
	 * restored.
	 */
	private int imageIndex;

	// 加载图片地址列表
	final void loadImageList() {
		// Clearing first means a repeated call rebuilds the list rather than appending a second
		// copy.
		pageUrls.clear();
		imageIndex = this.getIntent().getIntExtra("image_index", 0);
		videoCode = this.getIntent().getStringExtra("videoCode");
		evalLevel = videoInfo.getEvalLevel();// 评价级别
		level1Count = videoInfo.getPoint1();
		level2Count = videoInfo.getPoint2();
		level3Count = videoInfo.getPoint3();
		Log.e("imgactivity ====videoInfo", videoInfo.toString());
		// Every URL is the bean's url joined with its twNo, then "_level_page.png". For example,
		// counts of 2, 1 and 0 give base_1_1.png, base_1_2.png and base_2_1.png; a count of 0 adds
		// nothing for that level. videoInfo must already be set, which onCreate does before
		// calling this.
		imageBaseName = videoInfo.getUrl() + videoInfo.getTwNo();
		// 因为base的时候是以1开始的
		for (int i = 1; i <= level1Count; i++) {
			pageUrls.add(imageBaseName + "_1_" + i + ".png");
		}
		for (int i = 1; i <= level2Count; i++) {
			pageUrls.add(imageBaseName + "_2_" + i + ".png");
		}
		for (int i = 1; i <= level3Count; i++) {
			pageUrls.add(imageBaseName + "_3_" + i + ".png");
		}
		Log.e("sdfsdfsdf", pageUrls.toString());
	}

	/**
	 * Static wrapper so code holding only the activity can reach the private showLimitDialog.
	 */
	static void showVisitLimit(ImagePagerActivity activity, int count) {
		activity.showLimitDialog(count);
	}

	/**
	 * Each call starts its own thread running a fresh FetchVideoListTask built with the activity,
	 * and returns at once.
	 */
	static void loadRecommendItems(ImagePagerActivity activity) {
		new Thread(new FetchVideoListTask(activity)).start();
	}

	// 显示四个相关视频的信息
	static void showRecommendItems(ImagePagerActivity activity) {
		// Once past this check, entries 0 to 3 are all read.
		if (activity.recommendItems.size() > 3) {
			// The title, teacher and time views are looked up again on every call and stored in
			// the activity fields. The thumbnails and tagImage come from onCreate.
			Log.e("dfljsdlkfj-------1111111111111111", activity.recommendItems.toString());
			activity.imgRel1Title = (TextView) activity.findViewById(R.id.imgvideo_rel1_title);
			activity.imgRel2Title = (TextView) activity.findViewById(R.id.imgvideo_rel2_title);
			activity.imgRel3Title = (TextView) activity.findViewById(R.id.imgvideo_rel3_title);
			activity.imgRel4Title = (TextView) activity.findViewById(R.id.imgvideo_rel4_title);
			activity.imgRel1Teacher = (TextView) activity.findViewById(R.id.imgvideo_rel1_teachter);
			activity.imgRel2Teacher = (TextView) activity.findViewById(R.id.imgvideo_rel2_teachter);
			activity.imgRel3Teacher = (TextView) activity.findViewById(R.id.imgvideo_rel3_teachter);
			activity.imgRel4Teacher = (TextView) activity.findViewById(R.id.imgvideo_rel4_teachter);
			activity.imgRel1Time = (TextView) activity.findViewById(R.id.imgvideo_rel1_time);
			activity.imgRel2Time = (TextView) activity.findViewById(R.id.imgvideo_rel2_time);
			activity.imgRel3Time = (TextView) activity.findViewById(R.id.imgvideo_rel3_time);
			activity.imgRel4Time = (TextView) activity.findViewById(R.id.imgvideo_rel4_time);
			// lessonType "2" adds bracketed labels and blanks any missing teacher or time. Other
			// values show bare titles and keep the "主讲:" and "时间：" prefixes when a value is
			// missing.
			if (activity.lessonType != null && activity.lessonType.equals("2")) {
				activity.tagImage.setVisibility(View.VISIBLE);
				// Grades 7 to 9 label the third item "[本题中考]", grades 10 and 11 label it "[本题高考]",
				// and any other grade leaves it unlabelled. The other three labels are the same in
				// every case.
				if (activity.videoInfo.getGrade() >= 7 && activity.videoInfo.getGrade() <= 9) {
					activity.imgRel1Title.setText("[下一题讲解]：" + activity.recommendItems.get(0).getTitle());
					activity.imgRel2Title.setText("[该题微课]：" + activity.recommendItems.get(1).getTitle());
					activity.imgRel3Title.setText("[本题中考]：" + activity.recommendItems.get(2).getTitle());
					activity.imgRel4Title.setText("[课程导学]：" + activity.recommendItems.get(3).getTitle());
				} else if (activity.videoInfo.getGrade() != 10 && activity.videoInfo.getGrade() != 11) {
					activity.imgRel1Title.setText("[下一题讲解]：" + activity.recommendItems.get(0).getTitle());
					activity.imgRel2Title.setText("[该题微课]：" + activity.recommendItems.get(1).getTitle());
					activity.imgRel3Title.setText("" + activity.recommendItems.get(2).getTitle());
					activity.imgRel4Title.setText("[课程导学]：" + activity.recommendItems.get(3).getTitle());
				} else {
					activity.imgRel1Title.setText("[下一题讲解]：" + activity.recommendItems.get(0).getTitle());
					activity.imgRel2Title.setText("[该题微课]：" + activity.recommendItems.get(1).getTitle());
					activity.imgRel3Title.setText("[本题高考]：" + activity.recommendItems.get(2).getTitle());
					activity.imgRel4Title.setText("[课程导学]：" + activity.recommendItems.get(3).getTitle());
				}
				// A null time first becomes "时间：null" here; the checks below blank it. A time of
				// "0", which would show "00:00", is blanked too.
				activity.imgRel1Time.setText("时间：" + formatTime(activity.recommendItems.get(0).getTime()));
				activity.imgRel2Time.setText("时间：" + formatTime(activity.recommendItems.get(1).getTime()));
				activity.imgRel3Time.setText("时间：" + formatTime(activity.recommendItems.get(2).getTime()));
				activity.imgRel4Time.setText("时间：" + formatTime(activity.recommendItems.get(3).getTime()));
				// Concatenating a null title above produced the text "null"; these checks replace
				// it with empty text. The teacher lines follow the same pattern.
				if (activity.recommendItems.get(0).getTitle() == null) {
					activity.imgRel1Title.setText("");
				}
				if (activity.recommendItems.get(1).getTitle() == null) {
					activity.imgRel2Title.setText("");
				}
				if (activity.recommendItems.get(2).getTitle() == null) {
					activity.imgRel3Title.setText("");
				}
				if (activity.recommendItems.get(3).getTitle() == null) {
					activity.imgRel4Title.setText("");
				}
				activity.imgRel1Teacher.setText("主讲:" + activity.recommendItems.get(0).getTeacher());
				activity.imgRel2Teacher.setText("主讲:" + activity.recommendItems.get(1).getTeacher());
				activity.imgRel3Teacher.setText("主讲:" + activity.recommendItems.get(2).getTeacher());
				activity.imgRel4Teacher.setText("主讲:" + activity.recommendItems.get(3).getTeacher());
				if (activity.recommendItems.get(0).getTeacher() == null) {
					activity.imgRel1Teacher.setText("");
				}
				if (activity.recommendItems.get(1).getTeacher() == null) {
					activity.imgRel2Teacher.setText("");
				}
				if (activity.recommendItems.get(2).getTeacher() == null) {
					activity.imgRel3Teacher.setText("");
				} else {
					Log.e("相关    teacher--------", activity.recommendItems.get(2).getTeacher());
				}
				if (activity.recommendItems.get(3).getTeacher() == null) {
					activity.imgRel4Teacher.setText("");
				}
				if (activity.recommendItems.get(0).getTime() == null || activity.recommendItems.get(0).getTime().equals("0")) {
					activity.imgRel1Time.setText("");
				}
				if (activity.recommendItems.get(1).getTime() == null || activity.recommendItems.get(1).getTime().equals("0")) {
					activity.imgRel2Time.setText("");
				}
				if (activity.recommendItems.get(2).getTime() == null || activity.recommendItems.get(2).getTime().equals("0")) {
					activity.imgRel3Time.setText("");
				}
				if (activity.recommendItems.get(3).getTime() == null || activity.recommendItems.get(3).getTime().equals("0")) {
					activity.imgRel4Time.setText("");
				}
			} else {
				Log.e("dfljsdlkfj-------", activity.recommendItems.toString());
				// includeImgTag is assigned only in initIncludeView, so this branch expects that
				// method to have run first.
				activity.includeImgTag.setVisibility(View.GONE);
				activity.tagImage.setVisibility(View.GONE);
				activity.imgRel1Title.setText(activity.recommendItems.get(0).getTitle());
				activity.imgRel2Title.setText(activity.recommendItems.get(1).getTitle());
				activity.imgRel3Title.setText(activity.recommendItems.get(2).getTitle());
				activity.imgRel4Title.setText(activity.recommendItems.get(3).getTitle());
				activity.imgRel1Time.setText("时间：" + formatTime(activity.recommendItems.get(0).getTime()));
				activity.imgRel2Time.setText("时间：" + formatTime(activity.recommendItems.get(1).getTime()));
				activity.imgRel3Time.setText("时间：" + formatTime(activity.recommendItems.get(2).getTime()));
				activity.imgRel4Time.setText("时间：" + formatTime(activity.recommendItems.get(3).getTime()));
				if (activity.recommendItems.get(0).getTitle() == null) {
					activity.imgRel1Title.setText("");
				}
				if (activity.recommendItems.get(1).getTitle() == null) {
					activity.imgRel2Title.setText("");
				}
				if (activity.recommendItems.get(2).getTitle() == null) {
					activity.imgRel3Title.setText("");
				}
				if (activity.recommendItems.get(3).getTitle() == null) {
					activity.imgRel4Title.setText("");
				}
				// Unlike the labelled branch, a missing teacher keeps the bare "主讲:" prefix
				// instead of empty text.
				if (activity.recommendItems.get(0).getTeacher() == null) {
					activity.imgRel1Teacher.setText("主讲:");
				} else {
					activity.imgRel1Teacher.setText("主讲:" + activity.recommendItems.get(0).getTeacher());
				}
				if (activity.recommendItems.get(1).getTeacher() == null) {
					activity.imgRel2Teacher.setText("主讲:");
				} else {
					activity.imgRel2Teacher.setText("主讲:" + activity.recommendItems.get(1).getTeacher());
				}
				if (activity.recommendItems.get(2).getTeacher() == null) {
					activity.imgRel3Teacher.setText("主讲:");
				} else {
					Log.e("相关    teacher--------", activity.recommendItems.get(2).getTeacher());
					activity.imgRel3Teacher.setText("主讲:" + activity.recommendItems.get(2).getTeacher());
				}
				if (activity.recommendItems.get(3).getTeacher() == null) {
					activity.imgRel4Teacher.setText("主讲:");
				} else {
					activity.imgRel4Teacher.setText("主讲:" + activity.recommendItems.get(3).getTeacher());
				}
				// Only null times fall back to the bare prefix; a time of "0" still shows
				// "时间：00:00".
				if (activity.recommendItems.get(0).getTime() == null) {
					activity.imgRel1Time.setText("时间：");
				}
				if (activity.recommendItems.get(1).getTime() == null) {
					activity.imgRel2Time.setText("时间：");
				}
				if (activity.recommendItems.get(2).getTime() == null) {
					activity.imgRel3Time.setText("时间：");
				}
				if (activity.recommendItems.get(3).getTime() == null) {
					activity.imgRel4Time.setText("时间：");
				}
			}
			// Uses imageLoader and displayOptions, both set in onCreate, so grid_rel_back shows
			// while loading, for an empty URL and on failure.
			activity.imageLoader.displayImage(activity.recommendItems.get(0).getPicUrl(), activity.imgRel1Thumb, activity.displayOptions);
			activity.imageLoader.displayImage(activity.recommendItems.get(1).getPicUrl(), activity.imgRel2Thumb, activity.displayOptions);
			activity.imageLoader.displayImage(activity.recommendItems.get(2).getPicUrl(), activity.imgRel3Thumb, activity.displayOptions);
			activity.imageLoader.displayImage(activity.recommendItems.get(3).getPicUrl(), activity.imgRel4Thumb, activity.displayOptions);
			activity.mainTagImage = (ImageView) activity.findViewById(R.id.main_img_tag);
			// A price flag of 0 shows the free badge on main_img_tag; any other flag hides it.
			if (activity.videoInfo.getPriceFlag() == 0) {
				activity.mainTagImage.setVisibility(View.VISIBLE);
				activity.mainTagImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.pay_free));
			} else {
				activity.mainTagImage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Counterpart to initIncludeView, which disables all four tab buttons.
	 */
	static void enableTabButtons(ImagePagerActivity activity) {
		activity.videoBtn1.setEnabled(true);
		activity.videoBtn2.setEnabled(true);
		activity.videoBtn3.setEnabled(true);
		activity.videoBtn4.setEnabled(true);
	}

	 // 显示加载框并请求 remoteUrl
	 public final void fetchData() {
		 // A new FinalHttp client is created on every call. The dialog is shown before the GET is
		 // issued, and the response is delivered to an ImagePagerParseCallback built with this
		 // activity.
		 net.tsz.afinal.FinalHttp fb = new net.tsz.afinal.FinalHttp();
		 videoLoadingDialog.showDialog();
		 fb.get(remoteUrl, new ImagePagerParseCallback(this));
	 }
	 
	/**
	 * Replaces the pager with a still background, the first page image, and a second 2x2 grid
	 * filled from relatedItems and sized with the same fractions as the onCreate grid. It also
	 * disables the tabs until enableTabButtons runs. pageUrls must not be empty, because get(0)
	 * throws IndexOutOfBoundsException on an empty list. With fewer than four related items, the
	 * layout and listeners are still set up but the tiles keep their layout content.
	 */
	public final void initIncludeView() {
		viewPager.setVisibility(View.GONE);
		includeBack = (ImageView) findViewById(R.id.include_back);
		includeBack.setVisibility(View.VISIBLE);
		imageLoader.displayImage((String) pageUrls.get(0), includeBack);
		includeLeft1 = (ImageView) findViewById(R.id.include_left1);
		includeLeft2 = (ImageView) findViewById(R.id.include_left2);
		// Each size is rounded to the nearest pixel by adding 0.5 before the int cast. With 1280
		// by 720, includeLeft1 is 397 by 295 (396.8 and 295.2 before rounding), and includeLeft2
		// is 397 by 338 with a top margin of 310. Both are then hidden.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (screenWidth * 0.31f + 0.5f), (int) (screenHeight * 0.41f + 0.5f));
		includeLeft1.setLayoutParams(params);
		RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams((int) (screenWidth * 0.31f + 0.5f), (int) (screenHeight * 0.47f + 0.5f));
		params0.setMargins(0, (int) (screenHeight * 0.43f + 0.5f), 0, 0);
		includeLeft2.setLayoutParams(params0);
		includeLeft1.setVisibility(View.GONE);
		includeLeft2.setVisibility(View.GONE);

		// 容器
		includeVideoLayout = (RelativeLayout) findViewById(R.id.include_relative_video);
		includeLayout = (RelativeLayout) findViewById(R.id.include_rela);
		includeVideoLayout.setVisibility(View.VISIBLE);
		includeLayout.setVisibility(View.VISIBLE);
		// Same geometry as mainLayout in onCreate: 68.1% of width by 89.9% of height,
		// right-aligned, with a 1% top margin. At 1280 by 720 that is 872 by 647 with a margin of
		// 7.
		FrameLayout.LayoutParams paramsF = new FrameLayout.LayoutParams((int) (screenWidth * 0.681f + 0.5f), (int) (screenHeight * 0.899 + 0.5));
		paramsF.gravity = Gravity.RIGHT;
		paramsF.setMargins(0, (int) (screenHeight * 0.01 + 0.5), 0, 0);
		includeVideoLayout.setLayoutParams(paramsF);
		RelativeLayout.LayoutParams paramsR = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		paramsR.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		includeLayout.setLayoutParams(paramsR);

		// four item
		includeRel1 = (LinearLayout) findViewById(R.id.include_rel_1);
		includeRel2 = (LinearLayout) findViewById(R.id.include_rel_2);
		includeRel3 = (LinearLayout) findViewById(R.id.include_rel_3);
		includeRel4 = (LinearLayout) findViewById(R.id.include_rel_4);
		// Both tile sides come from screenHeight, 50% and 40%. The two columns sit at 5% and 36%
		// of screenWidth and the two rows at 10% and 50% of screenHeight. At 1280 by 720 that
		// gives 360 by 288 tiles at left 64 or 461 and top 72 or 360.
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((int) (screenHeight * 0.5f + 0.5f), (int) (screenHeight * 0.4f + 0.5f));
		int left1 = (int) (screenWidth * 0.05f + 0.5f);
		int top1 = (int) (screenHeight * 0.1f + 0.5f);
		params1.setMargins(left1, top1, 0, 0);
		includeRel1.setLayoutParams(params1);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((int) (screenHeight * 0.5f + 0.5f), (int) (screenHeight * 0.4f + 0.5f));
		int left2 = (int) (screenWidth * 0.36f + 0.5f);
		int top2 = (int) (screenHeight * 0.1f + 0.5f);
		params2.setMargins(left2, top2, 0, 0);
		includeRel2.setLayoutParams(params2);
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams((int) (screenHeight * 0.5f + 0.5f), (int) (screenHeight * 0.4f + 0.5f));
		int left3 = (int) (screenWidth * 0.05f + 0.5f);
		int top3 = (int) (screenHeight * 0.5f + 0.5f);
		params3.setMargins(left3, top3, 0, 0);
		includeRel3.setLayoutParams(params3);
		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams((int) (screenHeight * 0.5f + 0.5f), (int) (screenHeight * 0.4f + 0.5f));
		int left4 = (int) (screenWidth * 0.36f + 0.5f);
		int top4 = (int) (screenHeight * 0.5f + 0.5f);
		params4.setMargins(left4, top4, 0, 0);
		includeRel4.setLayoutParams(params4);
		leftPanel1.setVisibility(View.VISIBLE);
		leftPanel2.setVisibility(View.VISIBLE);
		rightBg.setVisibility(View.VISIBLE);
		// The buttons stay disabled until enableTabButtons is called.
		videoBtn1.setEnabled(false);
		videoBtn2.setEnabled(false);
		videoBtn3.setEnabled(false);
		videoBtn4.setEnabled(false);

		// 几个状况下的点击事件监听
		includeRel1.setOnClickListener(new ImagePagerFirstClickListener(this));

		// Each tile has its own listener class, constructed with this activity.
		includeRel2.setOnClickListener(new ImagePagerSecondClickListener(this));

		includeRel3.setOnClickListener(new ImagePagerThirdClickListener(this));

		includeRel4.setOnClickListener(new ImagePagerFourthClickListener(this));
		// 加载信息
		includeRel1Title = (TextView) findViewById(R.id.include_rel1_title);
		includeRel2Title = (TextView) findViewById(R.id.include_rel2_title);
		includeRel3Title = (TextView) findViewById(R.id.include_rel3_title);
		includeRel4Title = (TextView) findViewById(R.id.include_rel4_title);
		
		includeRel1Teacher = (TextView) findViewById(R.id.include_rel1_teachter);
		includeRel2Teacher = (TextView) findViewById(R.id.include_rel2_teachter);
		includeRel3Teacher = (TextView) findViewById(R.id.include_rel3_teachter);
		includeRel4Teacher = (TextView) findViewById(R.id.include_rel4_teachter);
		
		includeRel1Time = (TextView) findViewById(R.id.include_rel1_time);
		includeRel2Time = (TextView) findViewById(R.id.include_rel2_time);
		includeRel3Time = (TextView) findViewById(R.id.include_rel3_time);
		includeRel4Time = (TextView) findViewById(R.id.include_rel4_time);
		
		includeRel1Img = (ImageView) findViewById(R.id.include_rel1_img);
		includeRel2Img = (ImageView) findViewById(R.id.include_rel2_img);
		includeRel3Img = (ImageView) findViewById(R.id.include_rel3_img);
		includeRel4Img = (ImageView) findViewById(R.id.include_rel4_img);
		// This is the only place includeImgTag is assigned; showRecommendItems' unlabelled branch
		// hides it later.
		includeImgTag = (ImageView) findViewById(R.id.include_img_tag);
		
		// Entries 0 to 3 are read whenever the list holds four. The third title gets a bracketed
		// label only for grades 7 to 11.
		if (relatedItems != null && relatedItems.size() > 3) {
			// 热点加载
			if (videoInfo.getGrade() >= 7 && videoInfo.getGrade() <= 9) {
				includeRel1Title.setText("[此题讲解]：" + relatedItems.get(0).getTitle());
				includeRel2Title.setText("[该题微课]：" + relatedItems.get(1).getTitle());
				includeRel3Title.setText("[本题中考]：" + relatedItems.get(2).getTitle());
				includeRel4Title.setText("[课程导学]：" + relatedItems.get(3).getTitle());
			} else if (videoInfo.getGrade() == 10 || videoInfo.getGrade() == 11) {
				includeRel1Title.setText("[此题讲解]：" + relatedItems.get(0).getTitle());
				includeRel2Title.setText("[该题微课]：" + relatedItems.get(1).getTitle());
				includeRel3Title.setText("[本题高考]：" + relatedItems.get(2).getTitle());
				includeRel4Title.setText("[课程导学]：" + relatedItems.get(3).getTitle());
			}else{
				includeRel1Title.setText("[此题讲解]：" + relatedItems.get(0).getTitle());
				includeRel2Title.setText("[该题微课]：" + relatedItems.get(1).getTitle());
				includeRel3Title.setText("" + relatedItems.get(2).getTitle());
				includeRel4Title.setText("[课程导学]：" + relatedItems.get(3).getTitle());
			
			}
			if (relatedItems.get(0).getTitle() == null) {
				includeRel1Title.setText("");
			}
			if (relatedItems.get(1).getTitle() == null) {
				includeRel2Title.setText("");
			}
			if (relatedItems.get(2).getTitle() == null) {
				includeRel3Title.setText("");
			}
			if (relatedItems.get(3).getTitle() == null) {
				includeRel4Title.setText("");
			}
			
			// Only the first two tiles get teacher text here. Tiles 3 and 4 keep their layout text
			// unless their teacher is null, which blanks them.
			includeRel1Teacher.setText("主讲：" + relatedItems.get(0).getTeacher());
			includeRel2Teacher.setText("主讲：" + relatedItems.get(1).getTeacher());
			if (relatedItems.get(0).getTeacher() == null) {
				includeRel1Teacher.setText("");
			}
			if (relatedItems.get(1).getTeacher() == null) {
				includeRel2Teacher.setText("");
			}
			if (relatedItems.get(2).getTeacher() == null) {
				includeRel3Teacher.setText("");
			}
			if (relatedItems.get(3).getTeacher() == null) {
				includeRel4Teacher.setText("");
			}
			
			Log.e("我的时间------", String.valueOf(relatedItems.get(0).getTime()));
			// As with teachers, only the first two times are formatted here. A null or "0" time
			// blanks any of the four.
			includeRel1Time.setText("时间："+formatTime(relatedItems.get(0).getTime()));
			includeRel2Time.setText("时间："+formatTime(relatedItems.get(1).getTime()));
			if (relatedItems.get(0).getTime() == null || relatedItems.get(0).getTime().equals("0")) {
				includeRel1Time.setText("");
			}
			if (relatedItems.get(1).getTime() == null || relatedItems.get(1).getTime().equals("0")) {
				includeRel2Time.setText("");
			}
			if (relatedItems.get(2).getTime() == null || relatedItems.get(2).getTime().equals("0")) {
				includeRel3Time.setText("");
			}
			if (relatedItems.get(3).getTime() == null || relatedItems.get(3).getTime().equals("0")) {
				includeRel4Time.setText("");
			}
			
			
			// These calls pass no options, so the loader's configured defaults apply rather than
			// displayOptions.
			imageLoader.displayImage(relatedItems.get(0).getPicUrl(), includeRel1Img);
			imageLoader.displayImage(relatedItems.get(1).getPicUrl(), includeRel2Img);
			imageLoader.displayImage(relatedItems.get(2).getPicUrl(), includeRel3Img);
			imageLoader.displayImage(relatedItems.get(3).getPicUrl(), includeRel4Img);
			// A price flag of 0 shows the free badge.
			if (videoInfo.getPriceFlag() == 0) {
				includeImgTag.setVisibility(View.VISIBLE);
				includeImgTag.setImageDrawable(getResources().getDrawable(R.drawable.pay_free));
			} else {
				includeImgTag.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each tap starts its own RecordUploadThread with videoId and the tab number, 1 to 4.
		if (interactive) {
			if (v == videoBtn1) {
				selectTab(1);
				new RecordUploadThread(this, videoId, 1).start();
			}
			if (v == videoBtn2) {
				selectTab(2);
				new RecordUploadThread(this, videoId, 2).start();
			}
			if (v == videoBtn3) {
				selectTab(3);
				new RecordUploadThread(this, videoId, 3).start();
			}
			if (v == videoBtn4) {
				// Tab 4 starts its upload before switching; tabs 1 to 3 switch first.
				new RecordUploadThread(this, videoId, 4).start();
				selectTab(4);
			}
		}
	}

	
	
	/**
	 * 初始化
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);
		pageUrls = new ArrayList();
		detail = new ImageDetailFragment(this,this);
		////////////////////////////// 添加图文界面使用//////////////////////////////////////////////////
		videoInfo = (VideoBean) this.getIntent().getSerializableExtra("videoURL");
		mediaType = videoInfo.getHasFront();// 前端
		lessonType = videoInfo.getHasBack();// 后端
		videoId = videoInfo.getHid();// 用于记录学习记录
		maxVisitNum = videoInfo.getMaxVisitNum();
		visitNum = videoInfo.getVisitNum();
		
		// A visit count of 0 shows the limit dialog over the screen, but setup continues below.
		showLimitDialog(visitNum);
		
		// Must run before the adapter is built further down, because the adapter is given
		// pageUrls.
		loadImageList();// <图集>
		

		// screenWidth takes MainActivity.screenHeight and screenHeight takes
		// MainActivity.screenWidth. Every size computed below uses these two fields.
		screenWidth = MainActivity.screenHeight;
		screenHeight = MainActivity.screenWidth;

		// 标签图标
		tagImage = (ImageView) findViewById(R.id.imag_4tag);

		// 等待显示
		loadingDialog = new LoadingDialog(this);

		leftPanel1 = findViewById(R.id.tuwen_video_left_1);

		leftPanel2 = findViewById(R.id.tuwen_video_left_2);
		
		Log.e("获取到的宽和高----", screenWidth+"\n"+screenHeight);
		
		// 设置有边缘的两个宽度
		FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams((int) (screenWidth * 0.32f + 0.5f), (int) (screenHeight * 0.08f + 0.5f));
		frameLayout.gravity = Gravity.BOTTOM;
		leftPanel1.setLayoutParams(frameLayout);// 左边对应的两个div
		FrameLayout.LayoutParams frameLayout_1 = new FrameLayout.LayoutParams((int) (screenWidth * 0.32f + 0.5f), (int) (screenHeight * 0.08f + 0.5f));
		frameLayout_1.gravity = Gravity.BOTTOM;
		leftPanel2.setLayoutParams(frameLayout_1);

		rightBg = findViewById(R.id.tuwen_video_right_bg);

		// 设置没边缘的宽度
		RelativeLayout.LayoutParams relaLayout = new RelativeLayout.LayoutParams((int) (screenWidth * 0.68f + 0.5f), (int) (screenHeight * 0.08f + 0.5f));

		// The right background takes 68% of the width at the same height, pinned to the
		// bottom-right corner.
		relaLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		relaLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);

		rightBg.setLayoutParams(relaLayout);

		// 按钮控件
		videoBtn1 = (ImageButton) findViewById(R.id.img_video_btn_1);
		videoBtn2 = (ImageButton) findViewById(R.id.img_video_btn_2);
		videoBtn3 = (ImageButton) findViewById(R.id.img_video_btn_3);
		videoBtn4 = (ImageButton) findViewById(R.id.img_video_btn_4);

		videoBtn1.setOnClickListener(this);
		videoBtn2.setOnClickListener(this);
		videoBtn3.setOnClickListener(this);
		videoBtn4.setOnClickListener(this);
		// 添加星星
		star1 = (ImageView) findViewById(R.id.img_star1);
		star2 = (ImageView) findViewById(R.id.img_star2);
		star3 = (ImageView) findViewById(R.id.img_star3);
		star4 = (ImageView) findViewById(R.id.img_star4);
		star5 = (ImageView) findViewById(R.id.img_star5);
		Log.e("evalLevel-----",evalLevel+"");
		// evalLevel "1" to "5" turns that many stars yellow. Any other value leaves all five as
		// the layout draws them, and a null evalLevel throws NullPointerException at equals.
		if (evalLevel.equals("1")) {
			star1.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_yellow));
			star2.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_gray));
			star3.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_gray));
			star4.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_gray));
			star5.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_gray));
		} else if (evalLevel.equals("2")) {
			star1.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_yellow));
			star2.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_yellow));
			star3.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_gray));
			star4.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_gray));
			star5.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_gray));
		} else if (evalLevel.equals("3")) {
			star1.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_yellow));
			star2.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_yellow));
			star3.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_yellow));
			star4.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_gray));
			star5.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_gray));
		} else if (evalLevel.equals("4")) {
			star1.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_yellow));
			star2.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_yellow));
			star3.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_yellow));
			star4.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_yellow));
			star5.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_gray));
		} else if (evalLevel.equals("5")) {
			star1.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_yellow));
			star2.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_yellow));
			star3.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_yellow));
			star4.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_yellow));
			star5.setImageDrawable(getResources().getDrawable(R.drawable.videi_left_star_yellow));
		}

		// 视频的界面区域
		videoFrame = (FrameLayout) findViewById(R.id.imgvideo_relative_video);
		
		
		// 当前显示界面的布局
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, (int) (screenHeight * 0.92 + 0.5));
		lp.gravity = Gravity.RIGHT;
		videoFrame.setLayoutParams(lp);
		
		// 容器
		mainLayout = (RelativeLayout) findViewById(R.id.imgmain_rela);

		FrameLayout.LayoutParams paramsF = new FrameLayout.LayoutParams((int) (screenWidth * 0.681f + 0.5f), (int) (screenHeight * 0.899 + 0.5));
		paramsF.gravity = Gravity.RIGHT;
		paramsF.setMargins(0, (int) (screenHeight * 0.01 + 0.5), 0, 0);

		mainLayout.setLayoutParams(paramsF);

		// 热点
		imgRel1View = findViewById(R.id.imgvideo_rel_1);
		imgRel2View = findViewById(R.id.imgvideo_rel_2);
		imgRel3View = findViewById(R.id.imgvideo_rel_3);
		imgRel4View = findViewById(R.id.imgvideo_rel_4);

		// Same tile geometry as the include grid in initIncludeView; see the worked numbers there.
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((int) (screenHeight * 0.5f + 0.5f), (int) (screenHeight * 0.4f + 0.5f));
		int marginLeft1 = (int) (screenWidth * 0.05f + 0.5f);
		int marginTop1 = (int) (screenHeight * 0.1f + 0.5f);
		params1.setMargins(marginLeft1, marginTop1, 0, 0);
		imgRel1View.setLayoutParams(params1);

		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((int) (screenHeight * 0.5f + 0.5f), (int) (screenHeight * 0.4f + 0.5f));
		int marginLeft2 = (int) (screenWidth * 0.36f + 0.5f);
		int marginTop2 = (int) (screenHeight * 0.1f + 0.5f);
		params2.setMargins(marginLeft2, marginTop2, 0, 0);
		imgRel2View.setLayoutParams(params2);

		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams((int) (screenHeight * 0.5f + 0.5f), (int) (screenHeight * 0.4f + 0.5f));
		int marginLeft3 = (int) (screenWidth * 0.05f + 0.5f);
		int marginTop3 = (int) (screenHeight * 0.5f + 0.5f);
		params3.setMargins(marginLeft3, marginTop3, 0, 0);
		imgRel3View.setLayoutParams(params3);

		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams((int) (screenHeight * 0.5f + 0.5f), (int) (screenHeight * 0.4f + 0.5f));
		int marginLeft4 = (int) (screenWidth * 0.36f + 0.5f);
		int marginTop4 = (int) (screenHeight * 0.5f + 0.5f);
		params4.setMargins(marginLeft4, marginTop4, 0, 0);
		imgRel4View.setLayoutParams(params4);

		// 几个状况下的点击事件监听
		imgRel1View.setOnClickListener(new RecommendFirstClickListener(this));

		imgRel2View.setOnClickListener(new RecommendSecondClickListener(this));

		imgRel3View.setOnClickListener(new RecommendThirdClickListener(this));

		imgRel4View.setOnClickListener(new RecommendFourthClickListener(this));
		// 加载信息
		imgRel1Thumb = (ImageView) findViewById(R.id.imgvideo_rel1_img);
		imgRel2Thumb = (ImageView) findViewById(R.id.imgvideo_rel2_img);
		imgRel3Thumb = (ImageView) findViewById(R.id.imgvideo_rel3_img);
		imgRel4Thumb = (ImageView) findViewById(R.id.imgvideo_rel4_img);
		

		// Started exactly once, here.
		autoPlayThread.start();
		// The null check comes first, so a missing hasFront skips the fetch. Only "1" starts the
		// related-items thread, which gets the handler and the bean's vid.
		if (videoInfo.getHasFront() != null && videoInfo.getHasFront().equals("1")) {
			new RelatedVideosFetchThread(this, handler, videoInfo.getVid()).start();
		}
		
		/** 设置图片查看器 */
		Log.e("图文界面-------", pageUrls.toString());
		// 下载
		imageLoader = ImageLoader.getInstance();
		
		// Options for the recommended thumbnails: a grid_rel_back placeholder, memory and disk
		// caching, RGB_565 decoding, exact scaling, and EXIF orientation applied.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.grid_rel_back)
		.showImageForEmptyUri(R.drawable.grid_rel_back)
		.showImageOnFail(R.drawable.grid_rel_back)
		.resetViewBeforeLoading(true)
		.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory(true)
		.considerExifParams(true)
		.build();
		
		// 初始化
		viewPager = (HackyViewPager) findViewById(R.id.pager);
		// The adapter receives the same list object, so its page count is the sum of the three
		// level counts.
		ImagePagerAdapter adapter = new ImagePagerAdapter(this, getSupportFragmentManager(), pageUrls);
		viewPager.setAdapter(adapter);
		// ViewPager clamps an index beyond the adapter's count to the last page. This position is
		// replaced by setCurrentItem(imageIndex) at the end of onCreate.
		viewPager.setCurrentItem(300);// 设置viewpager当前的页面
		indicator = (TextView) findViewById(R.id.indicator);
		
		// The indicator starts at page 1 of the total page count.
		String text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
		indicator.setText(text);

		File cacheDir = StorageUtils.getCacheDirectory(this);

		// Global loader setup: a 2 MB LRU memory cache that keeps one size per image, an unlimited
		// disk cache in the app cache directory with hash-code file names, a FIFO task order, and
		// createSimple as the default display options.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.getApplicationContext()).denyCacheImageMultipleSizesInMemory().tasksProcessingOrder(QueueProcessingType.FIFO).memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13).diskCache(new UnlimitedDiskCache(cacheDir)).diskCacheFileNameGenerator(new HashCodeFileNameGenerator()).imageDownloader(new BaseImageDownloader(this)).imageDecoder(new BaseImageDecoder(true)).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();

		imageLoader.init(config);// 这一步很重要，不要漏掉
		// 图片滚动监听器
		
		viewPager.setOnPageChangeListener(new ImagePagerPageListener(this));
		
		
		Log.d("ImagePagerActivity", "-------" + imageIndex);
		// A position saved by onSaveInstanceState takes precedence over the intent's image_index.
		if (savedInstanceState != null) {
			imageIndex = savedInstanceState.getInt("STATE_POSITION");
		}
		viewPager.setCurrentItem(imageIndex);
		
	}
	

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The superclass call runs first; this is the only place this class clears the flag.
		alive = false;
	}

	// 退出提示监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key always opens the confirm dialog, whose confirm button is handled by
			// ImagePagerDialogExitListener; the null cancel listener just dismisses it.
			new AlertDialog.Builder(this).setTitle("退出提示").setMessage("是否确定退出视频播放？").setPositiveButton("确定", new ImagePagerDialogExitListener(this)).setNegativeButton("取消", null)
					.show();
			// Returning true consumes the back key, so the default finish does not run. Other keys
			// go to the superclass.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the current pager position under the same key that onCreate reads back.
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}
}
