/*
 * Shows the reply list from "msgInfo" for the contact named by the "qname" and "wid" extras, and
 * lets the user send that contact a new message. Sending runs through FriSendSendListener and a
 * StringRequestThread. FriSendHandler closes the screen when the server answers "true".
 */
package com.bradedex.ddstudy.friends;

import android.app.Activity;
import android.content.Intent;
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
 * 发送消息页面
 */
public class FriSendActivity extends Activity {

	TextView contentInput;
	private ListView infoList;
	private ArrayAdapter adapter;
	private ImageView backButton;
	private Button sendButton;
	private List itemTexts;
	private List messages;
	/**
	 * FriSendSendListener reads qname, wid and content to build the send request, and
	 * FriSendHandler reads contentInput and progressBar.
	 */
	String qname;
	String wid;
	String content;
	ProgressBar progressBar;

	/**
	 * 响应界面交互的Handler
	 */
	Handler handler = new FriSendHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frisend);
		// 发送按钮的逻辑
		progressBar = (ProgressBar) findViewById(R.id.pro);
		progressBar.setVisibility(View.INVISIBLE);
		backButton = (ImageView) findViewById(R.id.help_back);
		backButton.setOnClickListener(new FriSendFinishListener(this));
		contentInput = (TextView) findViewById(R.id.info_send);
		sendButton = (Button) findViewById(R.id.send_btn);
		sendButton.setOnClickListener(new FriSendSendListener(this));
		// 从前一个页面的结果生成ListView
		Intent intent = getIntent();
		messages = (List) intent.getSerializableExtra("msgInfo");
		// Both extras are supplied by whichever handler opened this screen, either FriendsHandler
		// or FriOwnStateHandler.
		qname = intent.getStringExtra("qname");
		wid = intent.getStringExtra("wid");
		infoList = (ListView) findViewById(R.id.info_list);
		itemTexts = new ArrayList();
		// 依次提取列表中的信息生成字符串并加入listview的数据列表
		for (Object beanObject : messages) {
			ContactBean friend = (ContactBean) beanObject;
			// Entries whose name is the string "false" are dropped. Each remaining entry shows
			// email, the 回复 label, name and phone joined with no spaces, so "a", "b" and "1"
			// become "a回复b1".
			if(friend.getName().equals("false"))
				continue;			
			String itemText = friend.getEmail() + "回复" + friend.getName()
					+ friend.getPhone();
			itemTexts.add(itemText);
		}
		adapter = new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, itemTexts);
		infoList.setAdapter(adapter);
	}

}
