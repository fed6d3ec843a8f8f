/*
 * Fetches the videos related to vid on a worker thread and posts 257 with the parsed list, or 258
 * when there is none or any step fails.
 */
package com.bradedex.ddstudy;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bradedex.ddstudy.player.VideoItemParser;
import com.bradedex.ddstudy.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public final class RelatedVideosFetchThread extends Thread {
	// 结果
	private List list = new ArrayList();
	private String vid;
	private Handler handler;
	private Context context;
	/**
	 * One Message per thread object, sent once by run.
	 */
	Message message = new Message();

	public RelatedVideosFetchThread(Context context, Handler handler, String vid) {
		super();
		this.context = context;
		this.handler = handler;
		this.vid = vid;
	}

	@Override
	public void run() {
		super.run();
		try {
			Log.e("我的uid", vid + "");
			String strUrl = "http://www.study-service.example:8080/payByUsertianjin/Client_requestGate.action?gn=5&action=2&vid="
					+ vid;
			String responseData = HttpUtil.fetchString(strUrl);
			VideoItemParser parser = new VideoItemParser();
			parser.parse(responseData);
			list = parser.getVideoList();
			// A null list from the parser throws on size(), and the catch then sends 258 as well.
			if (list.size() > 0 && list != null) {
				message.obj = list;
				message.what = 257;
				handler.sendMessage(message);
			} else {
				message.what = 258;
				handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			message.what = 258;
			handler.sendMessage(message);
		}
	}

}
