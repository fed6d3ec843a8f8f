/*
 * Shows the friend ids from the "frilist" extra as plain rows. Tapping one starts a background
 * profile fetch, and FriendListHandler turns the result into a launch of FriendDetailInfoActivity.
 */
package com.bradedex.ddstudy.friends;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.bradedex.ddstudy.R;

import java.util.List;

/**
 * 好友列表页面
 */
public class FriendListActivity extends Activity {
	/**
	 * friends and selectedId are shared with the item-click listener, UserInfoRunnable and
	 * FriendListHandler. selectedId holds the id tapped last.
	 */
	List friends;
	String selectedId;
	
	/**
	 * 好友列表
	 */
	private ListView listView;
	private ArrayAdapter adapter;
	
	/**
	 * 返回键
	 */
	private ImageView backButton;
	/**
	 * 响应界面交互的Handler
	 */
	Handler handler = new FriendListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friendlist);
		// 好友列表
		this.listView = (ListView) findViewById(R.id.frilist);
		// 返回按钮
		backButton = (ImageView) findViewById(R.id.help_back);
		backButton.setOnClickListener(new FriendListFinishListener(this));
		// 读取真实数据，显示好友
		friends = (List) getIntent().getSerializableExtra("frilist");
		// ArrayAdapter shows each element's toString; the click listener expects every element to
		// be a String.
		adapter = new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, friends);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FriendListItemClickListener(this));
	}

}
