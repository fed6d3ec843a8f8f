/*
 * Full-screen registration dialog that builds its form from activity_register and hands each user
 * action to a separate listener or background thread. Listeners and worker threads share state
 * through this dialog's package-private fields (stuId, password, codeRequested, studentInfo, the
 * view references). Worker results come back through the RegisterHandler created in the instance
 * initializer. The public constructor must call the private one first so the layout exists before
 * any findViewById lookup.
 */
package com.bradedex.ddstudy;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradedex.ddstudy.model.YanZhengMaBean;

public final class RegisterDialog extends Dialog {

	{
		// The instance initializer runs before either constructor body, so the handler and these
		// defaults are ready before any listener is attached.
		codeRequested = false;
		gradeIndex = 0;
		mode = 1;
		countyIndex = 0;
		agreed = false;
		handler = new RegisterHandler(this);
	}

	// 默认宽高
	private static int dialogWidth = 400;
	/**
	 * Static defaults shared by every instance; the constructors shown read them but do not apply
	 * them to the window.
	 */
	private static int dialogHeight = 400;

	String school;
	String county;
	String passwordRepeat;
	String secretKey;
	String wechat;
	String qq;
	String email;
	String realName;
	YanZhengMaBean noticeInfo;
	StudentInfo studentInfo;
	String stuId;
	String password;
	String verifyCode;
	/**
	 * Must be true before RegisterOnClickListener will start the confirmation request; it starts
	 * false for each new dialog.
	 */
	boolean codeRequested;
	int gradeIndex;
	int mode;
	int countyIndex;
	boolean agreed;
	/**
	 * Created with this dialog, so worker messages are handled by RegisterHandler on the thread
	 * that built the dialog.
	 */
	Handler handler;
	/**
	 * Kept separately from Dialog's own context; RegisterHandler and the listeners use it for
	 * toasts, alert dialogs and system services.
	 */
	Context context;
	ImageView registerImage;
	ProgressBar progressBar;
	EditText stuIdField;
	EditText phoneField;
	TextView infoText;
	EditText codeField;
	Button registerButton;
	TextView sskLabel;
	EditText passwordField;
	EditText password2Field;
	EditText schoolField;
	EditText sskField;
	EditText wxField;
	EditText qqField;
	EditText emailField;

	private ResultCallback callback;
	private ImageView backButton;
	private Button moreButton;
	private TextView countdownText;
	private TextView nameText;
	private TextView passwordLabel;
	private TextView password2Label;
	private TextView schoolLabel;
	TextView qqLabel;
	TextView wxLabel;
	TextView emailLabel;
	private TextView registerTip;
	private ImageView getCodeButton;
	private Spinner gradeSpinner;
	private Spinner countySpinner;

	private RegisterDialog(Context context) {
		super(context, R.style.Theme_dialog);
		setContentView(R.layout.activity_register);
		// Only the gravity is changed, so the dialog keeps the size given by its theme and layout
		// and is centred on screen.
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		float density = context.getResources().getDisplayMetrics().density;
		layoutParams.gravity = Gravity.CENTER;
		window.setAttributes(layoutParams);
	}

	/**
	 * 构造方法
	 */
	public RegisterDialog(Context ctx, ResultCallback resultCallback) {
		// Delegating first applies the dialog theme and content view; every findViewById below
		// would return null without it.
		this(ctx);

		int width = dialogWidth;
		int height = dialogHeight;

		context = ctx;
		callback = resultCallback;

		// The agreement tip and the photo both get listeners that take this dialog, so they can
		// change its fields and views.
		registerTip = (TextView) findViewById(R.id.register_tv2);
		registerImage = (ImageView) findViewById(R.id.register_img);
		registerTip.setOnClickListener(new AgreementLinkListener(this));
		registerImage.setOnClickListener(new PhotoToggleListener(this));

		// 注册
		// 进度条

		progressBar = (ProgressBar) findViewById(R.id.re_progress);
		// These view references are package-private because the listeners and RegisterHandler read
		// and update them directly.
		stuIdField = (EditText) findViewById(R.id.re_stuid_edt); // 学号
		phoneField = (EditText) findViewById(R.id.re_phones_edt); // 手机号
		getCodeButton = (ImageView) findViewById(R.id.re_getBtn); // 获取验证
		infoText = (TextView) findViewById(R.id.re_stuinfo_tv); // 学生信息展示
		codeField = (EditText) findViewById(R.id.re_yanzheng_edt); // 验证码
		registerButton = (Button) findViewById(R.id.re_register_btn); // 注册按钮
		backButton = (ImageView) findViewById(R.id.re_backbtn); // 返回按钮
		countdownText = (TextView) findViewById(R.id.re_codetime); // 验证码倒计时
		nameText = (TextView) findViewById(R.id.re_name_tv); // 姓名
		passwordLabel = (TextView) findViewById(R.id.re_mima_tv);
		password2Label = (TextView) findViewById(R.id.re_mima2_tv);
		schoolLabel = (TextView) findViewById(R.id.re_school_tv);
		sskLabel = (TextView) findViewById(R.id.re_ssk_tv);
		wxLabel = (TextView) findViewById(R.id.re_wx_tv);
		qqLabel = (TextView) findViewById(R.id.re_qq_tv);
		emailLabel = (TextView) findViewById(R.id.re_emails_tv);

		passwordField = (EditText) findViewById(R.id.re_mima_edt);
		password2Field = (EditText) findViewById(R.id.re_mima2_edt);
		schoolField = (EditText) findViewById(R.id.re_school_edt);
		sskField = (EditText) findViewById(R.id.re_ssk_edt);
		wxField = (EditText) findViewById(R.id.re_wx_edt);
		qqField = (EditText) findViewById(R.id.re_qq_edt);
		emailField = (EditText) findViewById(R.id.re_emails_edt);
		// 年级的下拉框
		gradeSpinner = (Spinner) findViewById(R.id.re_grade_spner);
		// Spinner entries come from string-array resources, so the selected position, kept by the
		// listener in gradeIndex or countyIndex, indexes that array.
		String[] gradeArray = context.getResources().getStringArray(
				R.array.gradearray);

		ArrayAdapter<String> gradeAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, gradeArray);
		gradeSpinner.setAdapter(gradeAdapter);
		gradeSpinner.setOnItemSelectedListener(new GradeSpinnerListener(this));

		// 区县下拉框
		countySpinner = (Spinner) findViewById(R.id.re_county_spner);
		String[] countyArray = context.getResources().getStringArray(
				R.array.countyarray);
		ArrayAdapter<String> countyAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, countyArray);
		countySpinner.setAdapter(countyAdapter);
		countySpinner
				.setOnItemSelectedListener(new DistrictSpinnerListener(this));

		// 更多按钮
		moreButton = (Button) findViewById(R.id.re_more_btn);
		moreButton.setOnClickListener(new FormVisibilityListener(this));

		// Reads the SIM line number only to print it; the listeners attached after this block
		// (back, get code, register) do not depend on it.
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNumer = telephonyManager.getLine1Number();
		// getLine1Number can return null or an empty string when no number is available, and both
		// are skipped.
		if (phoneNumer != null && !"".equals(phoneNumer)) {
			System.out.println("NUMBER:" + phoneNumer);

			int len = phoneNumer.length();
			// 取末尾最多11位
			String num = phoneNumer.substring(Math.max(0, len - 11), len);
			System.out.println("phone NUMBER:" + num);
		}
		// 控制注册界面
		backButton.setOnClickListener(new DialogCancelListener(this));

		// 验证服务器
		getCodeButton.setOnClickListener(new RegisterClickListener(this));

		// 注册请求

		registerButton.setOnClickListener(new RegisterOnClickListener(this));

	}

}
