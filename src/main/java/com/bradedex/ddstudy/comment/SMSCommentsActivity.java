/*
 * Lists text comments for one code and lets the user write a new one. onCreate starts with an
 * empty list and a visible progress bar, then runs an SmsCommentThread whose results go to a
 * CommentMessageHandler. initAdapter first binds the list to an ArrayAdapter, and refreshList
 * later redraws it. Returning from the compose screen shows progress again and starts a thread
 * with an extra true flag.
 */
package com.bradedex.ddstudy.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradedex.ddstudy.R;
import com.bradedex.ddstudy.SMSCommentActivity;

import java.util.ArrayList;
import java.util.List;

public class SMSCommentsActivity extends Activity implements View.OnClickListener {
	ListView listView;
	List items;
	private Button closeButton, sendButton;
	private String code;
	ArrayAdapter adapter;
	ProgressBar progressBar;
	TextView progressText;
	/**
	 * True until initAdapter has bound the list to an adapter.
	 */
	boolean initialLoad=true;
	private Handler handler = new CommentMessageHandler(this);
	private void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
		progressText.setVisibility(View.VISIBLE);
	}

	static void hideProgress(final SMSCommentsActivity activity) {
		activity.progressBar.setVisibility(View.INVISIBLE);
		activity.progressText.setVisibility(View.INVISIBLE);
	}

	/**
	 * The ArrayAdapter shows each item's toString in the row text view and works on this same list
	 * object, so later in-place changes to it appear after refreshList, while assigning a new list
	 * to items would not.
	 */
	static void initAdapter(final SMSCommentsActivity activity) {
		activity.adapter = new ArrayAdapter(activity, R.layout.item_comments,
				R.id.comments_lvitem_tv, activity.items);
		activity.listView.setAdapter(activity.adapter);
		activity.initialLoad = false;
	}

	static void refreshList(final SMSCommentsActivity activity) {
		activity.adapter.notifyDataSetChanged();
		Log.e("adsf!!!!!!!!!!", "hello world!!!!!!!!");
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		showProgress();
		// Runs for any request and result code, a cancelled compose screen included.
		new SmsCommentThread(this, this.handler, code, true).start();
		Log.e("!!!!!!!!!!!!!!!!!!", "in SMSresult");
	}

	@Override
	public void onClick(final View v) {
		if (v == closeButton) {
			finish();
		}
		if (v == sendButton) {
			Intent intent = new Intent(this, SMSCommentActivity.class);
			intent.putExtra("code", code);
			// The request code is not checked when the result comes back.
			startActivityForResult(intent, 101);
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comments);
		items = new ArrayList();
		setTitle("短信评论");
		code = getIntent().getStringExtra("code");
		listView = (ListView) findViewById(R.id.comment_listview);
		sendButton = (Button) findViewById(R.id.comment_send_btn);
		closeButton = (Button) findViewById(R.id.comment_close_btn);
		progressBar = (ProgressBar) findViewById(R.id.comment_progress_bar);
		progressText = (TextView) findViewById(R.id.comment_progress_textview);
		sendButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		showProgress();
		SmsCommentThread thread = new SmsCommentThread(this, this.handler,
				code);
		thread.start();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
