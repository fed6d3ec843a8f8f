/*
 * Centered login dialog that owns the username and password fields, a progress bar and a
 * LoginHandler. The public constructor finds its views and attaches four click listeners, and each
 * listener reads or writes this dialog's package-private fields. Login and password recovery run
 * on background threads whose results come back through handler. Register dismisses the dialog and
 * then calls the ResultCallback.
 */
package com.bradedex.ddstudy;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class LoginDialog extends Dialog {
	Context context;
	EditText usernameEdit;
	EditText passwordEdit;
	String username;
	String password;
	private ImageView loginButton;
	private ImageView backButton;
	private TextView forgetView;
	private TextView registerView;
	ProgressBar progressBar;
	/**
	 * Created along with the dialog on the constructing thread, so results posted from the
	 * background threads are handled on that thread's looper.
	 */
	public Handler handler = new LoginHandler(this);
	private static int dialogWidth = 400;
	private static int dialogHeight = 200;
	/**
	 * Invoked by RegisterListener after the dialog has been dismissed.
	 */
	ResultCallback callback;
	

	/**
	 * Applies the dialog theme, inflates the layout and centers the window; the public constructor
	 * calls this first so that findViewById has views to find.
	 */
	private LoginDialog(Context context) {
		super(context, R.style.Theme_dialog);
		setContentView(R.layout.activity_login);
		Window window = getWindow();// 得到对话框的窗口．
		WindowManager.LayoutParams wl = window.getAttributes();
		float density = context.getResources().getDisplayMetrics().density;
		wl.gravity = Gravity.CENTER;// 设置重力
		window.setAttributes(wl);
	}
	
	public LoginDialog(Context context, ResultCallback callback) {
		this(context);
		this.dialogWidth = dialogWidth;
		this.dialogHeight = dialogHeight;
		this.context = context;
		this.callback=callback;
		progressBar = (ProgressBar) findViewById(R.id.login_progress);
		usernameEdit = (EditText) findViewById(R.id.login_username_edt);
		passwordEdit = (EditText) findViewById(R.id.login_password_edt);
		loginButton = (ImageView) findViewById(R.id.login_loginBtn);
		backButton = (ImageView) findViewById(R.id.login_backbtn);
		forgetView = (TextView) findViewById(R.id.ddstudy_login_forget);
		registerView = (TextView) findViewById(R.id.ddstudy_login_register);
		// Each listener keeps a reference to this dialog, so all four share its fields and
		// handler.
		forgetView.setOnClickListener(new ForgetPasswordListener(this));
		registerView.setOnClickListener(new RegisterListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
		backButton.setOnClickListener(new CloseDialogListener(this));
	}

	
}
