package com.bradedex.ddstudy;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bradedex.ddstudy.player.CourseListParser;
import com.bradedex.ddstudy.util.HttpUtil;

import java.util.List;

/**
 * Fetches one page of the book list (action "1" choose tab, "4" more tab) for a subject and
 * category. Reports TYPE_LIST_OK with the List of XuanZheBean as obj (an empty page too), or
 * TYPE_LIST_FAILED when the request failed or its reply could not be read.
 */
public final class BookPageFetchThread extends Thread {
	private List list;
	private Context context;
	private Handler handler;
	private String kemuId;
	private String categoryId;
	private String page;
	private String no;
	private String actionCode;

	public static int TYPE_LIST_OK = 257;
	public static int TYPE_LIST_FAILED = 258;

	public BookPageFetchThread(Context context, Handler handler, String kemuId, String categoryId,
			String page, String no, String actionCode) {
		this.context = context;
		this.handler = handler;
		this.kemuId = kemuId;
		this.categoryId = categoryId;
		this.page = page;
		this.no = no;
		this.actionCode = actionCode;
	}

	@Override
	public void run() {
		super.run();
		try {
			String strUrl = "http://www.study-service.example:8080/payByUsertianjin/Client_requestGate.action?gn=8&action="
					+ actionCode + "&kemuId=" + kemuId + "&categoryId=" + categoryId + "&page=" + page + "&no=" + no;
			CourseListParser parser = new CourseListParser();
			parser.parse(HttpUtil.fetchString(strUrl));
			list = parser.getCourseList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Message msg = Message.obtain();
		if (list != null) {
			msg.obj = list;
			msg.what = TYPE_LIST_OK;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(TYPE_LIST_FAILED);
		}
	}
}
