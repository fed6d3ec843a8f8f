/*
 * Fetches a video list from the study service on a background thread and hands it to the caller's
 * Handler. run picks one of two request URLs from actionType, parses the response with
 * VideoListParser and posts MSG_SUCCESS with the list as obj, or MSG_FAIL when the list is empty.
 * Any exception in the request or parse, including a null actionType, is caught and leaves list
 * empty, so it ends in MSG_FAIL.
 */
package com.bradedex.ddstudy;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bradedex.ddstudy.player.VideoListParser;
import com.bradedex.ddstudy.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public final class FetchChapterThread extends Thread {
	private String response;
	// 结果
	private List list = new ArrayList();

	private Context context;
	private Handler handler;
	private String bookId;
	private String pageNo;
	private String pageSize;
	private String actionType;
	private String chapterId;
	private String sectionId;

	public static int MSG_SUCCESS = 273;
	public static int MSG_FAIL = 274;

	/**
	 * Constructor for the book-level request; pageNo and pageSize are stored here.
	 */
	public FetchChapterThread(Context context, Handler handler, String bookId,
			String pageNo, String pageSize, String actionType) {
		super();
		this.context = context;
		this.handler = handler;
		this.bookId = bookId;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.actionType = actionType;
	}

	/**
	 * Constructor for a section-level request, used with actionType "3".
	 */
	public FetchChapterThread(String bookId, String chapterId,
			String sectionId, String actionType, Context context, Handler handler) {

		this.bookId = bookId;
		this.chapterId = chapterId;
		this.sectionId = sectionId;
		this.actionType = actionType;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		try {
			String strUrl;
			Log.e("-SSSSSSSSSSSSSSSSSSS-", actionType + "");
			// "3" sends action=7 with chapter and section ids; any other value sends action=3 with
			// only the book id.
			if (actionType.equals("3")) {
				strUrl = "http://www.study-service.example:8080/payByUsertianjin/Client_requestGate.action?gn=8&action=7&bid="
						+ this.bookId
						+ "&chpid="
						+ chapterId
						+ "&secid="
						+ sectionId + "";
				response = HttpUtil.fetchString(strUrl);
			} else {
				strUrl = "http://www.study-service.example:8080/payByUsertianjin/Client_requestGate.action?gn=8&action=3&bid="
						+ this.bookId + "";
				response = HttpUtil.fetchString(strUrl);
			}

			VideoListParser parser = new VideoListParser();
			parser.parse(response);
			list = parser.getVideoList();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Message.obtain takes a message from the shared pool.
		Message msg = Message.obtain();
		if (list.size() > 0) {
			msg.obj = list;
			msg.what = MSG_SUCCESS;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(MSG_FAIL);
		}

	}
}
