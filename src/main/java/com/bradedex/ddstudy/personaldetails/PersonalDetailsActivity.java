/*
 * Screen that shows the signed-in user's personal details and lets them edit and resubmit them.
 * onCreate finds the views, fills the grade and county spinners from string arrays, shows the
 * progress bar and starts a PersonalDetailsLoader thread that reports to the shared handler. The
 * edit button unlocks the fields and spinners. The confirm button locks them again and checks
 * phone, grade, county and school in that order. Only when all four pass does it start a
 * ProfileUpdateThread with the session id. GradeSelectListener and CountySelectListener write
 * gradeIndex and countyIndex, which onClick reads.
 */
package com.bradedex.ddstudy.personaldetails;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.bradedex.ddstudy.R;
import com.bradedex.ddstudy.util.UserSession;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonalDetailsActivity extends Activity implements OnClickListener{
	
	/**
	 * Static, so one value is shared by every instance of this activity rather than held per
	 * screen.
	 */
	public static PersonalDetailsBean personalDetails; //个人详情实体
	EditText usernameEdit; //用户姓名
	EditText phoneEdit; //手机号码
	EditText schoolEdit; //学校
	EditText wxEdit; //微信号
	EditText qqEdit; //qq号码
	EditText emailEdit; //邮箱
	private Button editButton; //编辑按钮
	private Button confirmButton; //确定按钮--修改资料
	Spinner gradeSpinner; //年级选择框
	 /**
	  * Written by GradeSelectListener; position 0 is treated as no grade chosen and blocks
	  * submission.
	  */
	 int gradeIndex = 0; //年级编号，默认0
	Spinner countySpinner;  //区县选择框
	 /**
	  * Written by CountySelectListener; position 0 is treated as no county chosen and blocks
	  * submission.
	  */
	 int countyIndex = 0; //区县编号，默认0
	private String phone; //手机号
	private String school; //学校
	private String wx; //微信
	private String qq; //qq
	private String email; //邮箱
	ProgressBar progressBar; 
	UpdateResultBean updateResult = new UpdateResultBean(); //更新用户结果实体
	/**
	 * Created while the activity is constructed, and handed to both the loader thread and the
	 * update thread.
	 */
	Handler handler = new PersonalDetailsHandler(this);

	@Override
	public void onClick(View v) {
		//点击编辑时文本框可以被编辑
		if(v==editButton) {
			phoneEdit.setEnabled(true);
			schoolEdit.setEnabled(true);
			wxEdit.setEnabled(true);
			qqEdit.setEnabled(true);
			emailEdit.setEnabled(true);
			confirmButton.setEnabled(true);
			gradeSpinner.setClickable(true);
			countySpinner.setClickable(true);
		}
		//点击确定提交资料更改
		if(v==confirmButton) {
			// Fields are locked before validation, so after a failed check they stay read-only
			// until edit is pressed again.
			phoneEdit.setEnabled(false);
			schoolEdit.setEnabled(false);
			wxEdit.setEnabled(false);
			qqEdit.setEnabled(false);
			emailEdit.setEnabled(false);
			gradeSpinner.setClickable(false);
			countySpinner.setClickable(false);
			
			 // Values are trimmed, so a phone number typed with surrounding spaces can still match
			 // the pattern below.
			 phone = phoneEdit.getText().toString().trim();
			 school = schoolEdit.getText().toString().trim();
			 wx = wxEdit.getText().toString().trim();
			 qq = qqEdit.getText().toString().trim();
			 email = emailEdit.getText().toString().trim();
			 
			 //对手机号码做验证
				String phoneNumberFormat = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
				// Needs 11 digits: an allowed 13, 15 or 18 prefix followed by eight digits. For
				// example, 13812345678 passes, while the 10-digit 1381234567 fails and shows the
				// toast.
				Pattern p = Pattern.compile(phoneNumberFormat);
				Matcher m = p.matcher(phone);
				if(!m.find()) {
					Toast.makeText(PersonalDetailsActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
				}else {
			 if(!phone.equals("")&&phone.length()>=11) {
				 // Grade, then county, then school are checked in turn; the first failing check
				 // shows its toast and nothing is sent.
				 if(gradeIndex==0) {
					 Toast.makeText(PersonalDetailsActivity.this, "请选择年级", Toast.LENGTH_SHORT).show();
				 }else {
					 if(countyIndex==0) {
						 Toast.makeText(PersonalDetailsActivity.this, "请选择区县", Toast.LENGTH_SHORT).show();
					 }else {
						 if(school.equals("")) {
							 Toast.makeText(PersonalDetailsActivity.this, "请填写学校", Toast.LENGTH_SHORT).show();
						 }else {
							 // Indexes are sent as decimal strings, so gradeIndex 3 becomes "3".
							 // The work runs on a separate thread that is given the handler.
							 ProfileUpdateThread profileUpdateThread = new ProfileUpdateThread(this, handler, UserSession.getInstance(this).getSessionId(), phone, gradeIndex+"", school, countyIndex+"", "", "", "", qq, email, wx);
				       profileUpdateThread.start();
              }
					 }
				 }
				 
			 }else {
				Toast.makeText(PersonalDetailsActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			}
		}
		}
	}
	
	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.personaldetails_xml);
		progressBar = (ProgressBar) findViewById(R.id.personaldetails_probar);
		progressBar.setVisibility(View.VISIBLE);
		
		//控件初始化，控件设置监听器
		usernameEdit = (EditText) findViewById(R.id.personaldetails_username_et);
		phoneEdit = (EditText) findViewById(R.id.personaldetails_phonenumber_et);
		schoolEdit = (EditText) findViewById(R.id.personaldetails_school_et);
		wxEdit = (EditText) findViewById(R.id.personaldetails_wx_et);
		qqEdit = (EditText) findViewById(R.id.personaldetails_qq_et);
		emailEdit = (EditText) findViewById(R.id.personaldetails_email_et);
		editButton = (Button) findViewById(R.id.personaldetails_bianji_btn);
		confirmButton = (Button) findViewById(R.id.personaldetailds_queding_btn);
		editButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		gradeSpinner = (Spinner)findViewById(R.id.personaldetails_grade_spner);
		countySpinner = (Spinner)findViewById(R.id.personaldetails_quxian_spner);
		// Spinners start unclickable and open only after the edit button is pressed.
		gradeSpinner.setClickable(false);
		countySpinner.setClickable(false);
		//给年级选择框添加item
		String[] grades = this.getResources().getStringArray(R.array.gradearray);
		ArrayAdapter<String> gradeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, grades);
		gradeSpinner.setAdapter(gradeAdapter);
	    gradeSpinner.setOnItemSelectedListener(new GradeSelectListener(this));
	    //给区县选择框添加item
	    String[] county = this.getResources().getStringArray(R.array.countyarray);
	    ArrayAdapter<String> countyAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, county);
		countySpinner.setAdapter(countyAdapter);
	    countySpinner.setOnItemSelectedListener(new CountySelectListener(this));
 	   
		//初始化线程—取得个人详情
				PersonalDetailsLoader detailLoader = new PersonalDetailsLoader(this,handler,UserSession.getInstance(this).getSessionId());
				// Started last, after every view and the handler it may report to are in place.
				detailLoader.start();
	}

}
