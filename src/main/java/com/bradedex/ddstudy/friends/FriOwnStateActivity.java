/*
 * Lists the contacts from the "msgInfo" extra as name-plus-phone rows and lets the user send a
 * typed message. Tapping a row starts a ListFetchThread for that contact's replies and stores the
 * contact in qname and wid. FriOwnStateHandler then opens FriSendActivity with the fetched list.
 * The send button works through FriOwnStateSendListener and a StringRequestThread, whose reply
 * string goes back to the same handler.
 */
package com.bradedex.ddstudy.friends;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradedex.ddstudy.R;
import com.bradedex.ddstudy.model.ContactBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自己的状态页面
 */
public class FriOwnStateActivity extends Activity {

	/**
	 * Fields not marked private are shared state: the send listener, the item-click listener and
	 * FriOwnStateHandler read or set them, all on the UI thread.
	 */
	TextView contentInput;
	private ListView infoList;
	private ArrayAdapter adapter;
	private ImageView backButton;
	private Button sendButton;
	private List itemTexts;
	List messages;
	String qname;
	String wid;
	String content;
	ProgressBar progressBar;

	/**
	 * 响应界面交互的Handler
	 */
	Handler handler = new FriOwnStateHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frisend);
		// 发送按钮的逻辑
		progressBar = (ProgressBar) findViewById(R.id.pro);
		// Stays hidden until a send starts; the send listener makes it visible.
		progressBar.setVisibility(View.INVISIBLE);
		backButton = (ImageView) findViewById(R.id.help_back);
		backButton.setOnClickListener(new FriOwnStateFinishListener(this));
		contentInput = (TextView) findViewById(R.id.info_send);
		sendButton = (Button) findViewById(R.id.send_btn);
		sendButton.setOnClickListener(new FriOwnStateSendListener(this));
		// 从前一个页面的结果生成ListView
		messages = (List) getIntent().getSerializableExtra("msgInfo");
		infoList = (ListView) findViewById(R.id.info_list);
		itemTexts = new ArrayList();
		// 依次提取列表中的信息生成字符串并加入listview的数据列表
		for (Object beanObject : messages) {
			ContactBean friend = (ContactBean) beanObject;
			// Name and phone are joined with no separator, so "Li" and "123" show as "Li123".
			String itemText = friend.getName() + friend.getPhone();
			itemTexts.add(itemText);
		}
		adapter = new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, itemTexts);
		infoList.setAdapter(adapter);
		// ListView点击事件监听
		infoList.setOnItemClickListener(new FriOwnStateItemClickListener(this));
	}

}
