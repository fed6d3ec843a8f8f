/*
 * Fills a form of edit boxes with one friend's profile. The student id comes from the "username"
 * extra, and the other fields come from the UserInfoBean in the "stuinfo" extra; FriendListHandler
 * puts both extras there. The back image closes the screen.
 */
package com.bradedex.ddstudy.friends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.bradedex.ddstudy.R;
import com.bradedex.ddstudy.model.UserInfoBean;

/**
 * 好友详细信息页面
 */
public class FriendDetailInfoActivity extends Activity {

	/**
	 * 显示学号的EditText
	 */
	private EditText stuIdInput;

	/**
	 * 显示姓名的EditText
	 */
	private EditText nameInput;

	/**
	 * 显示手机号的EditText
	 */
	private EditText phoneInput;

	/**
	 * 显示邮箱的EditText
	 */
	private EditText mailInput;

	/**
	 * 显示年级的EditText
	 */
	private EditText gradeInput;

	/**
	 * 显示微信号的EditText
	 */
	private EditText wechatInput;

	/**
	 * 显示学校的EditText
	 */
	private EditText schoolInput;

	/**
	 * 返回按钮
	 */
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fri_detail);
		// 基本的初始化操作
		stuIdInput = (EditText) findViewById(R.id.re_stuid_edt);
		nameInput = (EditText) findViewById(R.id.re_name_edt);
		phoneInput = (EditText) findViewById(R.id.re_phone_edt);
		mailInput = (EditText) findViewById(R.id.re_mail_edt);
		gradeInput = (EditText) findViewById(R.id.re_grade_edt);
		wechatInput = (EditText) findViewById(R.id.re_wechat_edt);
		schoolInput = (EditText) findViewById(R.id.re_school_edt);
		// 更新用户信息编辑框的值
		Intent intent = this.getIntent();
		// This is the id the user tapped in FriendListActivity.
		stuIdInput.setText(intent.getStringExtra("username"));
		UserInfoBean stuInfo = (UserInfoBean) intent.getSerializableExtra("stuinfo");
		// A field whose value is exactly "0" leaves its box untouched. For example, a bean with
		// phone "0" and school "X" fills the school box but not the phone box. Every getter must
		// return non-null, because equals is called on each result.
		if (!stuInfo.getName().equals("0")) {
			nameInput.setText(stuInfo.getName());
		}
		if (!stuInfo.getPhone().equals("0")) {
			phoneInput.setText(stuInfo.getPhone());
		}
		if (!stuInfo.getEmail().equals("0")) {
			mailInput.setText(stuInfo.getEmail());
		}
		if (!stuInfo.getGrade().equals("0")) {
			gradeInput.setText(stuInfo.getGrade());
		}
		if (!stuInfo.getWeixin().equals("0")) {
			wechatInput.setText(stuInfo.getWeixin());
		}
		if (!stuInfo.getSchool().equals("0")) {
			schoolInput.setText(stuInfo.getSchool());
		}

		// 返回按钮点击事件处理
		backButton = (ImageView) findViewById(R.id.re_backbtn);
		backButton.setOnClickListener(new FriendDetailFinishListener(this));
	}

}
