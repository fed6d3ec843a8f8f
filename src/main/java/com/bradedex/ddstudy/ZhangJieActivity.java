/*
 * Chapter list screen. onCreate hides the title bar, finds the ExpandableListView and starts a
 * ChapterLoadThread for the intent's "bid" extra, which reports to a ChapterHandler. It then
 * attaches expand, group-click and child-click listeners that each hold this activity. groupList
 * and childList start empty, and selectedGroup starts at -1, outside any valid group index.
 */
package com.bradedex.ddstudy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.bradedex.chapter.ChapterBean;
import com.bradedex.chapter.ChapterListAdapter;
import com.bradedex.chapter.ChapterLoadThread;
import com.bradedex.chapter.SectionBean;

import java.util.ArrayList;
import java.util.List;

public class ZhangJieActivity extends Activity {
	List<ChapterBean> groupList;
	List<List<SectionBean>> childList;
	ChapterListAdapter adapter;
	ExpandableListView listView;
	LinearLayout containerLayout;
	int selectedGroup = -1;
	final int resultCode = 101;
	/**
	 * Built during activity construction on the main thread, so the load thread's messages are
	 * handled there.
	 */
	public Handler handler = new ChapterHandler(this);
	String bookId;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView; calling it afterwards throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zhangjie);
		groupList = new ArrayList();
		childList = new ArrayList();
		containerLayout = (LinearLayout) findViewById(R.id.zhangjie_liner);
		containerLayout.setVisibility(View.VISIBLE);
		listView = (ExpandableListView) findViewById(R.id.list);
		bookId = this.getIntent().getStringExtra("bid");
		// The thread starts before the listeners are attached. Its messages are handled on the
		// main looper only after onCreate returns, so the listeners are always in place by then.
		new ChapterLoadThread(this, handler, bookId).start();
		listView.setOnGroupExpandListener(new ChapterGroupExpandListener(this));
		listView.setOnGroupClickListener(new ZhangJieGroupClickListener(this));
		listView.setOnChildClickListener(new ZhangJieChildClickListener(this));
	}
}
