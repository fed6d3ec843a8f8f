/*
 * Shows the logged-in user's profile. The student-id field comes from the UserSession user name,
 * and the other fields come from the UserInfoBean passed as the "stuinfo" extra. A value equal to
 * "0" is treated as empty, and its field is left blank. The back button gets a
 * HelpBackClickListener built with this activity.
 */
package com.bradedex.ddstudy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import com.bradedex.ddstudy.model.UserInfoBean;
import com.bradedex.ddstudy.util.UserSession;

public class SelfInfoActivity extends Activity {
	
	private EditText stuIdEdit;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText mailEdit;
	private EditText gradeEdit;
	private EditText wechatEdit;
	private EditText schoolEdit;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_self_info);
		
		stuIdEdit = (EditText)findViewById(R.id.re_stuid_edt);
		nameEdit  = (EditText)findViewById(R.id.re_name_edt);
		phoneEdit = (EditText)findViewById(R.id.re_phone_edt);
		mailEdit = (EditText)findViewById(R.id.re_mail_edt);
		gradeEdit = (EditText)findViewById(R.id.re_grade_edt);
		wechatEdit = (EditText)findViewById(R.id.re_wechat_edt);
		schoolEdit = (EditText)findViewById(R.id.re_school_edt);
		
		stuIdEdit.setText(UserSession.getInstance(getApplicationContext()).getUserName());
		
		// The extra must be present and each getter below must return non-null, because every
		// value is dereferenced.
		UserInfoBean stuinfo = (UserInfoBean)getIntent().getSerializableExtra("stuinfo");
		if(!stuinfo.getName().equals("0")) nameEdit.setText(stuinfo.getName());
		if(!stuinfo.getPhone().equals("0")) phoneEdit.setText(stuinfo.getPhone());
		if(!stuinfo.getEmail().equals("0")) mailEdit.setText(stuinfo.getEmail());
		if(!stuinfo.getGrade().equals("0")) gradeEdit.setText(stuinfo.getGrade());
		if(!stuinfo.getWeixin().equals("0")) wechatEdit.setText(stuinfo.getWeixin());
		if(!stuinfo.getSchool().equals("0")) schoolEdit.setText(stuinfo.getSchool());
		
		backButton = (ImageView)findViewById(R.id.re_backbtn);
		backButton.setOnClickListener(new HelpBackClickListener(this));
	}

}
