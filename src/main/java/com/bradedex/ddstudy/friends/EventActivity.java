/*
 * Shows a list of advertisement entries taken from the launching intent, each drawn by
 * EventListAdapter as an image plus a line of text. The back image closes the screen through
 * EventActivityFinishListener.
 */
package com.bradedex.ddstudy.friends;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.bradedex.ddstudy.R;

import java.util.List;

/**
 * 广告活动界面
 */
public class EventActivity extends Activity {

	/**
	 * 返回按钮
	 */
	private ImageView backButton;

	/**
	 * 广告列表
	 */
	private ListView adList;

	/**
	 * 存放广告信息
	 */
	private List events;

	/**
	 * 用于显示广告列表的适配器
	 */
	private EventListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad_event);
		// 返回按钮点击响应
		backButton = (ImageView) findViewById(R.id.help_back);
		backButton.setOnClickListener(new EventActivityFinishListener(this));
		// 获取启动参数，并生成广告列表
		events = (List) getIntent().getSerializableExtra("eventinfo");
		adList = (ListView) findViewById(R.id.ad_list);
		// The list comes from the "eventinfo" extra, and each element must be a KeyValueBean,
		// because the adapter casts every row's element to that type.
		adapter = new EventListAdapter(this, events);
		adList.setAdapter(adapter);
	}

}
