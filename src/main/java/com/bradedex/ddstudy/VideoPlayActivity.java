/*
 * Plays a course video, either streaming a network path or decrypting a local file into a
 * temporary file first, and hosts a related-video grid and a three-stage pay panel around the
 * player. onCreate reads the video bean and string extras from the intent, sizes views from
 * MainActivity's screen size and wires the listener classes; onResume then attaches the VideoView
 * and either sets the stream path or starts DecryptVideoTask. onPrepared starts playback unless
 * the visit count is zero, then drives the handler through playbackTicker and a message. Static
 * helpers take the activity as an argument so separate listener, task and loader classes can read
 * and change its package-private state, such as the timer fields, videoList and payment values.
 */
package com.bradedex.ddstudy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradedex.ddstudy.model.CardCheckBean;
import com.bradedex.ddstudy.model.CourseInfoBean;
import com.bradedex.ddstudy.model.RelativeVideoBean;
import com.bradedex.ddstudy.model.VideoBean;
import com.bradedex.ddstudy.player.PurchaseStatusParser;
import com.bradedex.ddstudy.view.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayActivity extends Activity implements
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

	/**
	 * Static, so the last measured display size is shared by all instances of this activity; it is
	 * set at the end of onCreate.
	 */
	private static int screenWidth = 0;
	private static int screenHeight = 0;
	LoadingDialog loadingView;
	/**
	 * Stream path given to the VideoView when fromMark is "net"; this class reads it but does not
	 * assign it.
	 */
	String videoPath;
	/**
	 * Local copy named after the video id on external storage; onBackPressed deletes it together
	 * with tempFile.
	 */
	File videoFile;
	VideoView videoView;
	String enkeyText;

	/** 播放状态 */
	Boolean playing = true;
	ProgressBar progressBar;
	/**
	 * A quarter of the display height, for example 1080 gives 270; static like the size fields
	 * above it.
	 */
	private static int quarterHeight = 0;
	/**
	 * Filled from MainActivity.screenHeight in onCreate, while mainHeight comes from
	 * MainActivity.screenWidth; the layout fractions in onCreate are applied to these values.
	 */
	private int mainWidth;

	private int mainHeight;
	private ImageView vikeImage;
	String videoUrl;
	boolean landscape = false;
	/** 的哦vip弹出的几个dialog */
	View payPhase1View;
	View payPhase2View;
	View payPhase3View;
	ProgressDialog progressDialog;

	ImageView payPhase1Button;
	private ImageView payPhase2Button;
	private ImageButton payPhase3OkButton;
	private ImageButton payPhase3ErrButton;
	ImageView payPhase1OkButton;
	ImageView payPhase2OkButton;
	ImageView payPhase2Image;
	TextView payPhase2Title;

	TextView payPhase2Text21;
	TextView payPhase2Text22;
	TextView payPhase2Text31;
	TextView oriPriceView;
	TextView actualPriceView;

	EditText cardEdit;
	private ImageView phase1CloseButton;
	private ImageView phase2CloseButton;
	private ImageView phase3CloseButton;
	private TextView payPhase2Text32;
	boolean cardChecked = false;
	/** 服务条款是否勾选 */
	boolean termsChecked = false;
	String orderNo;
	String remark;
	String outTradeNo;
	/**
	 * Appended as total_fee in buildOrderInfo through Float's string form, so 9.9f becomes "9.9".
	 */
	float price;
	int maxVisitNum;
	int visitNum;
	// 相关视频需要的
	private View rel1View;
	TextView rel1Title;
	TextView rel1Teacher;
	TextView rel1Time;
	ImageView rel1Image;
	private View rel2View;
	TextView rel2Title;
	TextView rel2Teacher;
	TextView rel2Time;
	ImageView rel2Image;
	private View rel3View;
	TextView rel3Title;
	TextView rel3Teacher;
	TextView rel3Time;
	ImageView rel3Image;
	private View rel4View;
	TextView rel4Title;
	TextView rel4Teacher;
	TextView rel4Time;
	ImageView rel4Image;

	int playPosition;
	/**
	 * Posted on the handler one second after the player is prepared.
	 */
	Runnable playbackTicker = new PlaybackTicker(this);

	String bookId;
	String subjectType;
	String videoCode;

	TextWatcher priceWatcher = new PriceTextWatcher(this);

	/**
	 * First holds the parsed "enkey" extra and is then replaced by the parsed "enPos" extra; only
	 * encByte keeps the low 8 bits of enkey, so 300 becomes (byte) 44.
	 */
	int encKey;
	byte encByte;
	private String timeText;

	private RelativeLayout mainRelative;
	private int priceFlag;
	int timeFlag;

	/** 关闭按钮的点击监听 */
	private View.OnClickListener closeClickListener = new CloseClickListener(this);
	File tempFile;
	ImageLoader imageLoader;
	/**
	 * Parsed from the "time" extra in onCreate; a missing or non-numeric extra throws there.
	 */
	int trialSeconds;

	/** 相关视频数据集合 */
	List<RelativeVideoBean> videoList = new ArrayList<RelativeVideoBean>();
	View videoRelativeView;

	/** 数据传输的方式，网络还是本地 */
	String fromMark;

	/**
	 * onDestroy cancels these only when both are set; clearTimer and clearTimerTask just drop the
	 * references without cancelling anything.
	 */
	Timer timer;
	TimerTask timerTask;

	CardCheckBean cardCheck;

	CourseInfoBean payInfo;
	Handler handler = new PlayerMessageHandler(this);

	PurchaseStatusParser purchaseParser;

	String remarkText = "";

	int playTimer;
	Intent playIntent;
	/** 被点击的相关视频的位置 */
	int selectedIndex;
	/** enPos of the video info, read by the 136 handler */
	String enPosText;

	File downloadFile;

	VideoBean videoInfo;

	/**
	 * Makes the same source choice as onResume: "net" streams the path, and any other mark,
	 * including null, decrypts the local file on a background task; tempFile must already be set
	 * by onCreate because it is logged first.
	 */
	static void playVideo(VideoPlayActivity activity) {
		Log.e("++++++++++++file2的路径---------", activity.tempFile.getPath());
		if (activity.fromMark != null && activity.fromMark.equals("net")) {
			Log.i("VideoPlayActivity", activity.videoPath);
			activity.videoView.setVideoPath(activity.videoPath);
			activity.videoView.requestFocus();
		} else {
			new DecryptVideoTask(activity).execute(new Void[0]);
		}
	}

	static void resetTimeFlag(VideoPlayActivity activity) {
		activity.timeFlag = 0;
	}

	/**
	 * Only forgets the reference; a Timer that is still scheduled keeps running until cancel is
	 * called on it.
	 */
	static void clearTimer(VideoPlayActivity activity) {
		activity.timer = null;
	}

	static void clearTimerTask(VideoPlayActivity activity) {
		activity.timerTask = null;
	}

	/**
	 * Each call starts a new plain thread running VideoListLoader, so calling twice starts two
	 * loads.
	 */
	static void loadRelatedVideos(VideoPlayActivity activity) {
		new Thread(new VideoListLoader(activity)).start();
	}

	static void showProgressBar(VideoPlayActivity activity) {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	static void hideProgressBar(VideoPlayActivity activity) {
		activity.progressBar.setVisibility(View.GONE);
	}

	/**
	 * Turns a seconds string into mm:ss: "125" gives 125/60 = 2 and 125%60 = 5, so "02:05";
	 * minutes are not capped, so "3725" gives "62:05". Null returns null, and a non-numeric string
	 * throws NumberFormatException.
	 */
	private static String formatTime(String second) {

		String minute = null;
		if (second != null) {
			int temp = Integer.parseInt(second) / 60;
			int s = Integer.parseInt(second) % 60;
			minute = String.format("%02d", temp) + ":"
					+ String.format("%02d", s);
			return minute;
		} else {
			return null;
		}
	}

	/**
	 * 按块读取文件，块长度不超过 blockSize 时逐字节与 key 异或后写出
	 */
	static void decryptFile(File source, File target, byte key, int blockSize)
			throws IOException {
		FileInputStream fileIn = new FileInputStream(source);
		BufferedInputStream in = new BufferedInputStream(fileIn);
		FileOutputStream fileOut = new FileOutputStream(target);
		BufferedOutputStream out = new BufferedOutputStream(fileOut);
		try {
			byte[] readBuffer;
			// A blockSize of 0 selects 10240-byte buffers for both reading and writing.
			if (blockSize == 0) {
				readBuffer = new byte[10240];
			} else {
				readBuffer = new byte[blockSize];
			}
			byte[] writeBuffer;
			if (blockSize == 0) {
				writeBuffer = new byte[10240];
			} else {
				writeBuffer = new byte[blockSize];
			}
			while (true) {
				int read = in.read(readBuffer);
				if (read == -1) {
					return;
				}
				// A read never exceeds the buffer length, so with a positive blockSize every chunk
				// takes this XOR branch; for example, with 4096 a 10000-byte file is read as 4096,
				// 4096 and 1808 bytes, each XORed. With blockSize 0 every positive read is larger,
				// so bytes are copied unchanged below.
				if (read <= blockSize) {
					for (int index = 0; index < read; index++) {
						writeBuffer[index] = (byte) (readBuffer[index] ^ key);
					}
					out.write(writeBuffer, 0, read);
					continue;
				}
				System.arraycopy(readBuffer, 0, writeBuffer, 0, read);
				out.write(writeBuffer, 0, read);
			}
		} finally {
			in.close();
			out.flush();
			out.close();
		}
	}

	/**
	 * Returns a fixed fragment in the same key="value" form used by buildOrderInfo.
	 */
	static String getSignType() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * Delegates to showLimitDialog, which only shows anything when count is 0.
	 */
	static void requestLimitDialog(VideoPlayActivity activity, int count) {
		activity.showLimitDialog(count);
	}

	/**
	 * 拼接支付订单信息
	 */
	static String buildOrderInfo(VideoPlayActivity activity, String tradeNo) {
		// Builds key="value" pairs joined by &, where each append opens with the closing quote of
		// the previous value; body joins title, subject and cont with commas, and the notify
		// address is URL-encoded with the platform default charset. payInfo must be non-null, and
		// a null title shows up as the text "null".
		StringBuilder builder = new StringBuilder().append("partner=\"").append("YOUR_PARTNER_ID")
				.append("\"&out_trade_no=\"").append(tradeNo).append("\"&subject=\"").append(activity.payInfo.getTitle())
				.append("\"&body=\"")
				.append(new StringBuilder(String.valueOf(activity.payInfo.getTitle())).append(",")
						.append(activity.payInfo.getSubject()).append(",").append(activity.payInfo.getCont())
						.toString()).append("\"&total_fee=\"").append(activity.price)
				.append("\"&notify_url=\"")
				.append(URLEncoder.encode("http://www.pay.example:8080/notify/notify_url.jsp"))
				.append("\"&service=\"mobile.securitypay.pay").append("\"&_input_charset=\"UTF-8")
				.append("\"&payment_type=\"1").append("\"&seller_id=\"").append("YOUR_PARTNER_ID")
				.append("\"&it_b_pay=\"1m").append("\"");
		return new String(builder);
	}

	/**
	 * 对相关视频列表进行赋值
	 */
	static void bindRelatedVideos(VideoPlayActivity activity) {
		// The text views are looked up on every call, but the four image views come from onCreate,
		// so this must run after onCreate.
		activity.rel1Title = (TextView) activity.findViewById(R.id.vike_video_rel1_title);
		activity.rel2Title = (TextView) activity.findViewById(R.id.vike_video_rel2_title);
		activity.rel3Title = (TextView) activity.findViewById(R.id.vike_video_rel3_title);
		activity.rel4Title = (TextView) activity.findViewById(R.id.vike_video_rel4_title);
		activity.rel1Teacher = (TextView) activity.findViewById(R.id.vike_video_rel1_teachter);
		activity.rel2Teacher = (TextView) activity.findViewById(R.id.vike_video_rel2_teachter);
		activity.rel3Teacher = (TextView) activity.findViewById(R.id.vike_video_rel3_teachter);
		activity.rel4Teacher = (TextView) activity.findViewById(R.id.vike_video_rel4_teachter);
		activity.rel1Time = (TextView) activity.findViewById(R.id.vike_video_rel1_time);
		activity.rel2Time = (TextView) activity.findViewById(R.id.vike_video_rel2_time);
		activity.rel3Time = (TextView) activity.findViewById(R.id.vike_video_rel3_time);
		activity.rel4Time = (TextView) activity.findViewById(R.id.vike_video_rel4_time);
		// With fewer than four related videos no tile is touched; with more than four, only the
		// first four are shown.
		if (activity.videoList.size() > 3) {
			if (activity.videoList.get(0).getTitle() == null) {
				activity.rel1Title.setText("");
			} else {
				activity.rel1Title.setText(activity.videoList.get(0).getTitle());
			}
			if (activity.videoList.get(1).getTitle() == null) {
				activity.rel2Title.setText("");
			} else {
				activity.rel2Title.setText(activity.videoList.get(1).getTitle());
			}
			if (activity.videoList.get(2).getTitle() == null) {
				activity.rel3Title.setText("");
			} else {
				activity.rel3Title.setText(activity.videoList.get(2).getTitle());
			}
			if (activity.videoList.get(3).getTitle() == null) {
				activity.rel4Title.setText("");
			} else {
				activity.rel4Title.setText(activity.videoList.get(3).getTitle());
			}
			// A null teacher leaves just the "主讲人:" label prefix.
			if (activity.videoList.get(0).getTeacher() == null) {
				activity.rel1Teacher.setText("主讲人:");
			} else {
				activity.rel1Teacher.setText("主讲人:" + activity.videoList.get(0).getTeacher());
			}
			if (activity.videoList.get(1).getTeacher() == null) {
				activity.rel2Teacher.setText("主讲人:");
			} else {
				activity.rel2Teacher.setText("主讲人:" + activity.videoList.get(1).getTeacher());
			}
			if (activity.videoList.get(2).getTeacher() == null) {
				activity.rel3Teacher.setText("主讲人:");
			} else {
				Log.e("相关    teacher--------", activity.videoList.get(2).getTeacher());
				activity.rel3Teacher.setText("主讲人:" + activity.videoList.get(2).getTeacher());
			}
			if (activity.videoList.get(3).getTeacher() == null) {
				activity.rel4Teacher.setText("主讲人:");
			} else {
				activity.rel4Teacher.setText("主讲人:" + activity.videoList.get(3).getTeacher());
			}
			// Times go through formatTime, so a non-numeric time string throws here.
			if (activity.videoList.get(0).getTime() == null) {
				activity.rel1Time.setText("时间：");
			} else {
				activity.rel1Time.setText("时间：" + formatTime(activity.videoList.get(0).getTime()));
			}
			if (activity.videoList.get(1).getTime() == null) {
				activity.rel2Time.setText("时间：");
			} else {
				activity.rel2Time.setText("时间：" + formatTime(activity.videoList.get(1).getTime()));
			}
			if (activity.videoList.get(2).getTime() == null) {
				activity.rel3Time.setText("时间：");
			} else {
				activity.rel3Time.setText("时间：" + formatTime(activity.videoList.get(2).getTime()));
			}
			if (activity.videoList.get(3).getTime() == null) {
				activity.rel4Time.setText("时间：");
			} else {
				activity.rel4Time.setText("时间：" + formatTime(activity.videoList.get(3).getTime()));
			}
			// Each picture URL is handed to the shared ImageLoader, which fills the matching tile
			// image.
			activity.imageLoader.displayImage(activity.videoList.get(0).getPicUrl(), activity.rel1Image);
			activity.imageLoader.displayImage(activity.videoList.get(1).getPicUrl(), activity.rel2Image);
			activity.imageLoader.displayImage(activity.videoList.get(2).getPicUrl(), activity.rel3Image);
			activity.imageLoader.displayImage(activity.videoList.get(3).getPicUrl(), activity.rel4Image);
		}
	}

	@Override
	public void onBackPressed() {
		// super runs first, and then the decrypted temp file and the local copy are deleted; the
		// delete results are ignored.
		super.onBackPressed();
		tempFile.delete();
		videoFile.delete();
		playing = false;

	}

	/**
	 * 免费观看次数用完时弹出提示对话框
	 */
	private void showLimitDialog(int videoPlayNum) {
		// Any count other than 0 does nothing; the confirm button is handled by
		// LimitDialogFinishListener.
		if (videoPlayNum == 0) {
			new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("今天您以游客身份观看视频的次数已经达到上限，欢迎您选择登陆观看！")
					.setPositiveButton("确定", new LimitDialogFinishListener(this)).create()
					.show();

		}
	}

	/**
	 * 下载视频
	 * 
	 */
	public final void downloadVideo() {
		// A new FinalHttp client is made on each call, and the loading dialog is shown before the
		// GET starts.
		net.tsz.afinal.FinalHttp fh = new net.tsz.afinal.FinalHttp();
		loadingView.showDialog();
		fh.get(videoUrl,

 new VideoParseCallback(this));

	}

	/**
	 * Shows the wait dialog while a pay request runs; the task closes it when it is done.
	 */
	final void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.show();
	}

	/**
	 * Points the VideoView at the newly decrypted tempFile, with the listeners onResume sets.
	 */
	final void setListener() {
		// Unlike onResume, this does not attach a MediaController.
		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(new PlaybackErrorListener(this));
		videoView.setOnCompletionListener(new LessonCompletionListener(this));
		videoView.setVideoPath(tempFile.getPath());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires the window feature to be requested before setContentView, so this call
		// must stay first.
		this
				.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_videoplay);
		// 设置常亮
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// A missing "videoURL" extra gives null here, and the next line then throws.
		videoInfo = (VideoBean) getIntent().getSerializableExtra("videoURL");
		maxVisitNum = videoInfo.getMaxVisitNum();
		visitNum = videoInfo.getVisitNum();

		// 接收传递过来的参数
		Intent intent = getIntent();
		bookId = intent.getStringExtra("bid");
		subjectType = intent.getStringExtra("subjectType");
		// Integer.parseInt throws NumberFormatException when the extra is missing or not a number.
		encKey = Integer.parseInt(intent.getStringExtra("enkey"));
		encByte = (byte) encKey;
		String enpos = intent.getStringExtra("enPos");
		videoCode = intent.getStringExtra("videoCode");
		encKey = Integer.parseInt(enpos);
		fromMark = intent.getStringExtra("mark");
		// 实例化对象
		videoFile = new File(Environment.getExternalStorageDirectory(),
				videoInfo.getVid() + ".mp4");

		// The fixed name is shared by every video, so each decryption overwrites the previous temp
		// file.
		tempFile = new File(Environment.getExternalStorageDirectory(),
				"ssd.mp4");

		timeText = intent.getStringExtra("time");

		trialSeconds = Integer.parseInt(timeText);
		Log.e("vkactivcity=======", timeText);

		// The MainActivity fields must already be measured; if they are 0, every size computed
		// below is 0.
		mainWidth = MainActivity.screenHeight;
		mainHeight = MainActivity.screenWidth;
		imageLoader = ImageLoader
				.getInstance();
		ImageLoaderConfiguration.Builder cpf = new ImageLoaderConfiguration.Builder(
				getApplicationContext());
		ImageLoaderConfiguration config = cpf.build();
		imageLoader.init(config);

		progressBar = (ProgressBar) findViewById(R.id.vike_video_progress_bar);
		vikeImage = (ImageView) findViewById(R.id.vike_video_vike);
		// Adding 0.5F before the int cast rounds to the nearest pixel: mainWidth 1920 gives 1920 *
		// 0.099 + 0.5 = 190.58, so 190 px.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				(int) (mainWidth * 0.099F + 0.5F), (int) (mainHeight * 0.12F + 0.5F));
		params.setMargins((int) (mainWidth * 0.0085F + 0.5F),
				(int) (mainHeight * 0.0208F + 0.5F), 0, 0);
		vikeImage.setLayoutParams(params);

		videoRelativeView = findViewById(R.id.vike_video_relative_video);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		videoRelativeView.setLayoutParams(params2);

		mainRelative = (RelativeLayout) findViewById(R.id.vike_main_rela);
		// The main panel is 68% of mainWidth and is pinned to the right, for example 1920 gives
		// 1306 px.
		FrameLayout.LayoutParams paramObj2 = new FrameLayout.LayoutParams(
				(int) (mainWidth * 0.68F + 0.5F), FrameLayout.LayoutParams.MATCH_PARENT);
		paramObj2.gravity = Gravity.RIGHT;
		mainRelative.setLayoutParams(paramObj2);

		// 相关视频需要的东西
		rel1View = findViewById(R.id.vike_video_rel_1);
		rel2View = findViewById(R.id.vike_video_rel_2);
		rel3View = findViewById(R.id.vike_video_rel_3);
		rel4View = findViewById(R.id.vike_video_rel_4);
		// The four tiles form a 2x2 grid: columns at 0.1 and 0.35 of mainWidth, rows at 0.15 and
		// 0.5 of mainHeight, each 0.4 by 0.3 of mainHeight, so mainHeight 1080 gives 432 by 324
		// px.
		RelativeLayout.LayoutParams paramObj = new RelativeLayout.LayoutParams(
				(int) (mainHeight * 0.4F + 0.5F), (int) (mainHeight * 0.3F + 0.5F));
		paramObj.setMargins((int) (mainWidth * 0.1F + 0.5F),
				(int) (mainHeight * 0.15F + 0.5F), 0, 0);
		rel1View.setLayoutParams(paramObj);

		RelativeLayout.LayoutParams paramObj2_4 = new RelativeLayout.LayoutParams(
				(int) (mainHeight * 0.4F + 0.5F), (int) (mainHeight * 0.3F + 0.5F));
		paramObj2_4.setMargins((int) (mainWidth * 0.35F + 0.5F),
				(int) (mainHeight * 0.15F + 0.5F), 0, 0);
		rel2View.setLayoutParams(paramObj2_4);

		RelativeLayout.LayoutParams paramObj3 = new RelativeLayout.LayoutParams(
				(int) (mainHeight * 0.4F + 0.5F), (int) (mainHeight * 0.3F + 0.5F));
		paramObj3.setMargins((int) (mainWidth * 0.1F + 0.5F),
				(int) (mainHeight * 0.5F + 0.5F), 0, 0);
		rel3View.setLayoutParams(paramObj3);

		RelativeLayout.LayoutParams paramObj4 = new RelativeLayout.LayoutParams(
				(int) (mainHeight * 0.4F + 0.5F), (int) (mainHeight * 0.3F + 0.5F));
		paramObj4.setMargins((int) (mainWidth * 0.35F + 0.5F),
				(int) (mainHeight * 0.5F + 0.5F), 0, 0);
		rel4View.setLayoutParams(paramObj4);

		rel1Image = (ImageView) findViewById(R.id.vike_video_rel1_img);
		rel2Image = (ImageView) findViewById(R.id.vike_video_rel2_img);
		rel3Image = (ImageView) findViewById(R.id.vike_video_rel3_img);
		rel4Image = (ImageView) findViewById(R.id.vike_video_rel4_img);
		rel1View.setOnClickListener(new PlayItem0Listener(this));
		rel2View.setOnClickListener(new PlayItem1Listener(this));
		rel3View.setOnClickListener(new PlayItem2Listener(this));
		rel4View.setOnClickListener(new PlayItem3Listener(this));
		payPhase1View = findViewById(R.id.vike_pay_phase1);
		payPhase1Button = (ImageView) findViewById(R.id.vike_pay_phase1_btn);
		payPhase1Button.setOnClickListener(new PayClickListener(this));
		phase1CloseButton = (ImageView) findViewById(R.id.vike_phase1_close);
		phase2CloseButton = (ImageView) findViewById(R.id.vike_phase2_close);
		phase3CloseButton = (ImageView) findViewById(R.id.vike_phase3_close);

		// One listener instance is shared by all three close buttons.
		phase1CloseButton.setOnClickListener(closeClickListener);
		phase2CloseButton.setOnClickListener(closeClickListener);
		phase3CloseButton.setOnClickListener(closeClickListener);

		payPhase2Title = (TextView) findViewById(R.id.vike_pay_phase2_title);
		payPhase2Text21 = (TextView) findViewById(R.id.vike_pay_phase2_21);
		payPhase2Text22 = (TextView) findViewById(R.id.vike_pay_phase2_22);
		payPhase2Text31 = (TextView) findViewById(R.id.vike_pay_phase2_31);
		payPhase2Text32 = (TextView) findViewById(R.id.vike_pay_phase2_32);
		oriPriceView = (TextView) findViewById(R.id.vike_pay_phase2_price_ori);
		actualPriceView = (TextView) findViewById(R.id.vike_pay_phase2_price_actual);
		payPhase1OkButton = (ImageView) findViewById(R.id.vike_pay_phase1_ok);
		payPhase1OkButton.setOnClickListener(new AgreementToggleListener(this));
		payPhase2OkButton = (ImageView) findViewById(R.id.vike_pay_phase2_ok);
		payPhase2OkButton.setOnClickListener(new CardToggleListener(this));
		payPhase2Image = (ImageView) findViewById(R.id.vike_pay_phase2_img);
		payPhase2Image.setOnClickListener(new PayImageNoOpListener(this));
		cardEdit = (EditText) findViewById(R.id.vike_pay_phase2_card);
		// Edits to the card field go to priceWatcher.
		cardEdit.addTextChangedListener(priceWatcher);

		payPhase2Button = (ImageView) findViewById(R.id.vike_pay_phase2_bnt);
		payPhase2Button.setOnClickListener(new PayOrderListener(this));
		payPhase3View = findViewById(R.id.vike_pay_phase_3);
		payPhase3OkButton = (ImageButton) findViewById(R.id.vike_pay_phase3_ok);
		payPhase3ErrButton = (ImageButton) findViewById(R.id.vike_pay_phase3_err);
		payPhase3OkButton.setOnClickListener(new PaymentDoneListener(this));
		payPhase3ErrButton.setOnClickListener(new OpenHelpPageListener(this));
		payPhase2View = findViewById(R.id.vike_pay_phase_2);
		priceFlag = videoInfo.getPriceFlag();
		timeFlag = videoInfo.getTimeFlag();
		Log.e("vkactivcity=======priceflag", timeText + "\n" + priceFlag);

		Display display = this.getWindowManager().getDefaultDisplay();

		// These deprecated Display getters report the size in the current orientation.
		screenHeight = display.getHeight();
		screenWidth = display.getWidth();
		quarterHeight = screenHeight / 4;

	}

	/**
	 * 销毁定时器
	 * 
	 */
	@Override
	protected void onDestroy() {
		// If only one of the two is set, neither is cancelled.
		if (timer != null && timerTask != null) {
			timer.cancel();
			timerTask.cancel();
			timer = null;
			timerTask = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e("-=-=-=-=-==-errer", "errer----------_+_+_+_++_+");
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so the default back handling is skipped; only the dialog's
		// confirm button acts, through DeleteFilesDialogListener, and cancel just closes it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setTitle("退出提示")
					.setMessage("是否确定退出视频播放？")
					.setPositiveButton("确定", new DeleteFilesDialogListener(this))
					.setNegativeButton("取消", null).show();
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 视频进行准备的时候
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		// The loading indicator is hidden whether or not playback starts.
		findViewById(R.id.play_loading).setVisibility(View.INVISIBLE);
		// With no visits left the limit dialog replaces playback, but the ticker and message below
		// are still posted.
		if (visitNum == 0) {
			// 显示弹出对话框
			showLimitDialog(visitNum);
		} else {
			videoView.start();
		}

		handler.postDelayed(playbackTicker, 1000);
		handler.sendEmptyMessage(137);

	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("onResume-------weike", "---------");
		// The related-video view is hidden again on every resume.
		videoRelativeView.setVisibility(View.GONE);

		// New listener objects and a new MediaController are attached on every resume.
		videoView = (VideoView) findViewById(R.id.videoplay_videoView);
		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(new PlaybackErrorListener(this));
		videoView.setMediaController(new MediaController(this));
		videoView
				.setOnCompletionListener(new LessonCompletionListener(this));

		Log.e("++++++++++++file2的路径---------", tempFile.getPath());
		// 判断数据的类型是文件或者网络

		if (fromMark != null && fromMark.equals("net")) {
			Log.i("VideoPlayActivity", videoPath);
			videoView.setVideoPath(videoPath);
			videoView.requestFocus();

		} else {
			// Runs the same decryption task as playVideo; with no arguments it matches playVideo's
			// empty Void array.
			new DecryptVideoTask(this).execute();
		}
	}

}
