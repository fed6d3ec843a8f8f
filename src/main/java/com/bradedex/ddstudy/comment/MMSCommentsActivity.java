/*
 * Shows downloaded comments for one code in a list and offers a button to send a multimedia
 * message about that code. onCreate shows the progress views and starts a CommentDownloadThread
 * with the code and this activity's handler. The MMSCommentsHandler then calls the static helpers
 * on the main thread to hide progress and to wrap the received list in a CommentAdapter.
 */
package com.bradedex.ddstudy.comment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradedex.ddstudy.R;

import java.util.List;

public class MMSCommentsActivity extends Activity implements View.OnClickListener {
	ListView listView;
	List items;
	private Button closeButton, sendButton;
	private String code;
	CommentAdapter adapter;
	ProgressBar progressBar;
	TextView progressText;
	/**
	 * Created during construction on the main thread, so its messages are handled there and may
	 * touch the views.
	 */
	private Handler handler = new MMSCommentsHandler(this);

	static void hideProgress(final MMSCommentsActivity activity) {
		activity.progressBar.setVisibility(View.INVISIBLE);
		activity.progressText.setVisibility(View.INVISIBLE);
	}

	/**
	 * Builds a fresh adapter on each call; items must already hold the received list.
	 */
	static void showComments(final MMSCommentsActivity activity) {
		activity.adapter = new CommentAdapter(activity, activity.items);
		activity.listView.setAdapter(activity.adapter);
	}

	@Override
	public void onClick(final View v) {
		if (v == closeButton) {
			finish();
		}
		if (v == sendButton) {
			Intent intent = new Intent(Intent.ACTION_SEND,
					Uri.parse("mms://"));
			intent.setType("image/jpeg");
			intent.putExtra("subject", code);
			intent.putExtra("address", "13000000000");
			// A missing code extra leaves code null, which makes the body the literal text null
			// followed by a semicolon.
			intent.putExtra("sms_body", code + ";");
			startActivity(Intent.createChooser(intent, "请选择发送彩信的程序:"));
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comments);
		setTitle("彩信评论");
		code = getIntent().getStringExtra("code");
		listView = (ListView) findViewById(R.id.comment_listview);
		sendButton = (Button) findViewById(R.id.comment_send_btn);
		closeButton = (Button) findViewById(R.id.comment_close_btn);
		progressBar = (ProgressBar) findViewById(R.id.comment_progress_bar);
		progressText = (TextView) findViewById(R.id.comment_progress_textview);
		sendButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		progressBar.setVisibility(View.VISIBLE);
		progressText.setVisibility(View.VISIBLE);
		CommentDownloadThread downloadThread = new CommentDownloadThread(this,
				this.handler, code);
		downloadThread.start();

		Log.e("pic", "MMSCommentsActivity startDownload");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
