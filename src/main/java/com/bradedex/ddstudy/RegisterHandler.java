/*
 * Receives the results of the registration worker threads on the dialog's thread and updates the
 * RegisterDialog fields and views to match. Each message first hides the progress bar, then its
 * what code picks the step: student lookup (1 or 3), registration result (2 or 4), verification
 * notice (5), or a completed registration (1001). A successful code-2 result starts LoginThread
 * with this same handler, so later login messages also arrive here and go through this switch.
 */
package com.bradedex.ddstudy;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bradedex.ddstudy.model.LoginRegBean;
import com.bradedex.ddstudy.model.YanZhengMaBean;
import com.bradedex.ddstudy.util.UserSession;

final class RegisterHandler extends Handler {
    final RegisterDialog dlgDialog;

	RegisterHandler(RegisterDialog registerdialog) {
		this.dlgDialog = registerdialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Done before the switch so that every message, even an unknown code, ends the loading
		// state.
		dlgDialog.progressBar.setVisibility(View.GONE);
		switch (msg.what) {
		case 1:// 获取学生信息
			// A null StudentInfo in a code-1 message is treated like a failed code request.
			dlgDialog.studentInfo = (StudentInfo) msg.obj;
			if (dlgDialog.studentInfo != null) {
				dlgDialog.infoText.setText("学生信息：\n"
						+ "姓名："
						+ dlgDialog.studentInfo.getName()
						+ "\n学校："
						+ dlgDialog.studentInfo.getSchool()
						+ "\n年级："
						+ dlgDialog.studentInfo.getGrade()
						+ "\n验证码已发送到您的手机，\n请稍后输入验证码，点击注册");

				// The code field and register button are enabled only once a student record has
				// come back.
				dlgDialog.codeField.setEnabled(true);
				dlgDialog.registerButton.setEnabled(true);
			} else {
				dlgDialog.infoText
						.setText("学生信息：\n " + "获取验证码失败，请重新获取");
				AlertDialog.Builder builder = new AlertDialog.Builder(
						dlgDialog.context);
				builder.setMessage("学生信息：\n " + "获取验证码失败，请重新获取");
				builder.setPositiveButton("确定",
						new RegisterDismissListener(dlgDialog));
				builder.create().show();
			}

			break;
		case 2:// 注册
			// Flag "1" marks success. The student id is saved as the session user name before the
			// dialog is dismissed, and login then starts with the id and password held in the
			// dialog's fields.
			LoginRegBean loginbean = (LoginRegBean) msg.obj;
			Log.e("注册----", loginbean.toString());
			if ("1".equals(loginbean.getFlag())) {
				UserSession.getInstance(dlgDialog.context).setUserName(dlgDialog.stuId);
				Toast.makeText(dlgDialog.context, "注册成功", Toast.LENGTH_LONG).show();
				dlgDialog.dismiss();
				new LoginThread(dlgDialog.context,
					dlgDialog.handler, dlgDialog.stuId, dlgDialog.password).start();
			} else {
				Toast.makeText(dlgDialog.context, loginbean.getStatusMessage() + "",
						Toast.LENGTH_LONG).show();
				// On failure the entered code is cleared so the user must type it again.
				dlgDialog.codeField.setText("");
			}

			break;
		case 3:// 未获取学生信息
			// Code 3 means no student matched; the info text and an alert both report it.
			dlgDialog.infoText.setText("无此人信息");
			AlertDialog.Builder builder = new AlertDialog.Builder(dlgDialog.context);
			builder.setMessage("注册信息：\n " + "无此人信息");
			builder.setPositiveButton("确定",
					new RegisterDismissListener(dlgDialog));
			builder.create().show();
			break;
		case 4:// 注册失败

			dlgDialog.infoText.setText("注册失败，请重新注册");
			// The builder declared in case 3 is in scope for the rest of the switch block, so case
			// 4 reassigns it instead of declaring a new one.
			builder = new AlertDialog.Builder(dlgDialog.context);
			builder.setMessage("注册信息：\n " + "注册失败，请重新注册");
			builder.setPositiveButton("确定",
					new RegisterDismissListener(dlgDialog));
			builder.create().show();
			break;
		case 5:// 验证码
			// Code 5 stores the notice bean and shows its status message as a toast.
			dlgDialog.noticeInfo = (YanZhengMaBean) msg.obj;
			Toast.makeText(dlgDialog.context,
					dlgDialog.noticeInfo.getStatusMessage(), Toast.LENGTH_SHORT)
					.show();
			break;
		case 1001:// 注册请求
			// Code 1001 stores both the user name and the password in the session.
			UserSession.getInstance(dlgDialog.context).setUserName(dlgDialog.stuId);
			UserSession.getInstance(dlgDialog.context).setPassword(dlgDialog.password);
			Log.e("注册时。。。", dlgDialog.stuId + "---" + dlgDialog.password);
			Toast.makeText(dlgDialog.context, "注册成功", Toast.LENGTH_SHORT).show();
			// The keyboard is hidden through the dialog window's token before dismissal, while
			// that window still exists.
			InputMethodManager manager = ((InputMethodManager) dlgDialog.context
					.getSystemService(Activity.INPUT_METHOD_SERVICE));
			manager.hideSoftInputFromWindow(
					dlgDialog.getWindow().getDecorView().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			dlgDialog.dismiss();
			break;
		default:
			break;
		}

	}
}
