/*
 * Fills ZhangJieActivity's expandable list from ChapterLoadThread's reply.
 */
package com.bradedex.ddstudy;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bradedex.chapter.ChapterBean;
import com.bradedex.chapter.ChapterListAdapter;

import java.util.List;

/**
 * Receives ChapterLoadThread's reply: what 1 carries the chapters, each with its sections; what 0
 * means nothing was received.
 */
final class ChapterHandler extends Handler {
	final ZhangJieActivity activity;

	ChapterHandler(ZhangJieActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// A what of 1 with a null obj also takes the failure branch and shows the toast.
		if (msg.what == 1 && msg.obj != null) {
			activity.groupList = (List<ChapterBean>) msg.obj;
			// Each chapter's section list is appended in order, so its place in childList follows
			// the chapter's place in groupList.
			for (ChapterBean chapter : activity.groupList) {
				activity.childList.add(chapter.getList());
			}
			activity.adapter = new ChapterListAdapter(activity.groupList, activity.childList, activity);
			activity.listView.setAdapter(activity.adapter);
		} else {
			Toast.makeText(activity, "章节获取失败，请检查网络", Toast.LENGTH_SHORT).show();
		}
	}
}
