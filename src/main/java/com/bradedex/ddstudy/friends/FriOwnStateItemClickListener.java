/*
 * Turns a tap on a contact row into a background fetch of that contact's replies. The fetch is
 * tagged 3003 so that FriOwnStateHandler sends the result on to FriSendActivity.
 */
package com.bradedex.ddstudy.friends;

import android.view.View;
import android.widget.AdapterView;

import com.bradedex.ddstudy.model.ContactBean;

/**
 * 状态列表项的点击事件监听器，跳转聊天界面
 */
final class FriOwnStateItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * 监听到的事件作用的对象
	 */
	final FriOwnStateActivity activity;

	FriOwnStateItemClickListener(FriOwnStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// 选定的项作为聊天用户
		ContactBean item = (ContactBean) activity.messages.get(position);
		// 组建url，连接http请求，创建子线程访问服务器获取聊天记录
		String url = "http://203.0.113.10/system/" + "GetfriendReply.asp?";
		url += "flag=1&wid=" + item.getEmail();

		// 构造一个子线程
		ListFetchThread fetchThread = new ListFetchThread(activity.handler, url,
				3003);
		fetchThread.start();
		// 设置用户名和id
		activity.qname = item.getAddress();
		activity.wid = item.getEmail();
	}

};
