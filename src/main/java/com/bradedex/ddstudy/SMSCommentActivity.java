/*
 * Presents a comment form for a video: a reward-level radio group, a style radio group and a
 * submit button. The current choice of each group is held in package-private string fields, and
 * each group's change listener and the submit click listener are built with this activity, so
 * helper classes in the package can reach those fields. The "code" extra is read at start-up.
 * Receivers for the sent and delivered SMS actions are registered in onCreate and unregistered in
 * onDestroy. saveSentSms writes a message row into the system SMS provider.
 */
package com.bradedex.ddstudy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class SMSCommentActivity extends Activity {
	
	private TextView titleText;
	private RadioGroup rewardGroup;
	RadioButton rewardVerygoodButton;
	RadioButton rewardGoodButton;
	RadioButton rewardSosoButton;
	RadioButton rewardBadButton;
	RadioButton rewardVerybadButton;
	/**
	 * Starts as the very-good button's label, set in onCreate before the group listener is
	 * attached.
	 */
	String rewardText;
	private RadioGroup styleGroup;
	RadioButton styleLikeButton;
	RadioButton styleSosoButton;
	RadioButton styleDislikeButton;
	/**
	 * Starts as the like button's label, set the same way as rewardText.
	 */
	String styleText;
	String noText;
	private Button submitButton;
	String code;
	ProgressBar progressBar; 
	
	/**
	 * Only broadcasts whose action equals one of these two strings reach the receivers registered
	 * in onCreate.
	 */
	String sentSmsAction = "SENT_SMS_ACTION"; 
	String deliveredSmsAction = "DELIVERED_SMS_ACTION"; 
	/**
	 * Built when the field is initialised and bound to this activity, so the same instance can be
	 * registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver deliveredReceiver = new SmsDeliveryReceiver(this); 
	private BroadcastReceiver sentReceiver = new SmsSendResultReceiver(this); 
	String comment;
	
	/* store a copy of the sent message in the system sms outbox */
	static void saveSentSms(SMSCommentActivity activity, String address, String body) {
		// Builds one provider row: the current time in milliseconds, read set to 0, the given
		// address and body, and type 2.
		ContentValues values = new ContentValues();
		values.put("date", System.currentTimeMillis());
		values.put("read", 0);
		values.put("type", 2);
		values.put("address", address);
		values.put("body", body);
		activity.getContentResolver().insert(Uri.parse("content://sms"), values);
	}
	
	static void logSendMessage(String message) {
		// Logs at error level under a fixed tag.
		Log.e("in send sms", message);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smscomment);
		
		titleText = (TextView)findViewById(R.id.ddstudy_smscomment_title);
		titleText.setText("请对本视频 给出评论");
		progressBar = (ProgressBar) findViewById(R.id.pro_bar);
		/* init the reward level radios */
		rewardGroup = (RadioGroup)findViewById(R.id.ddstudy_smscomment_rewardgroup);
		rewardVerygoodButton = (RadioButton)findViewById(R.id.rewardgroup_verygood);
		rewardGoodButton = (RadioButton)findViewById(R.id.rewardgroup_good);
		rewardSosoButton = (RadioButton)findViewById(R.id.rewardgroup_soso);
		rewardBadButton = (RadioButton)findViewById(R.id.rewardgroup_bad);
		rewardVerybadButton = (RadioButton)findViewById(R.id.rewardgroup_verybad);
		rewardText = rewardVerygoodButton.getText().toString();
		rewardGroup.setOnCheckedChangeListener(new SmsRewardListener(this));
		/* init the style radios */
		styleGroup = (RadioGroup)findViewById(R.id.ddstudy_smscomment_stylegroup);
		styleLikeButton = (RadioButton)findViewById(R.id.stylegroup_like);
		styleSosoButton = (RadioButton)findViewById(R.id.stylegroup_soso);
		styleDislikeButton = (RadioButton)findViewById(R.id.stylegroup_dislike);
		styleText = styleLikeButton.getText().toString();
		styleGroup.setOnCheckedChangeListener(new SmsStyleListener(this));
		
		// Fixed "no" label, kept alongside the two radio selections.
		noText = "否";

		
		submitButton = (Button) findViewById(R.id.btn);
		submitButton.setOnClickListener(new SendCommentClickListener(this));
		
		// Keeps the soft keyboard hidden whenever this screen is shown.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		Intent intent = getIntent();
		// Null when the starting intent carries no "code" extra.
		code = intent.getStringExtra("code");
		
		registerReceiver(sentReceiver,new IntentFilter(sentSmsAction)); 
		registerReceiver(deliveredReceiver,new IntentFilter(deliveredSmsAction));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Must match the registerReceiver calls in onCreate, since unregistering a receiver that
		// was never registered throws.
		unregisterReceiver(sentReceiver);
		unregisterReceiver(deliveredReceiver);
	}
}
