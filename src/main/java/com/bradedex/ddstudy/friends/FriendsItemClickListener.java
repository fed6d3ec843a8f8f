/*
 * Starts a background fetch of the tapped status entry's replies, tagged 3001 for FriendsHandler,
 * and stores the entry's address and email as qname and wid.
 */
package com.bradedex.ddstudy.friends;

import android.view.View;
import android.widget.AdapterView;

import com.bradedex.ddstudy.model.ContactBean;

final class FriendsItemClickListener implements AdapterView.OnItemClickListener {

	final FriendsActivity activity;

	FriendsItemClickListener(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// 选定的项作为聊天用户
		ContactBean item = (ContactBean) activity.stateInfos.get(position);
		// 组建url，连接http请求，创建子线程访问服务器获取聊天记录
		String url = "http://203.0.113.10/system/" + "GetfriendReply.asp?";
		url += "flag=1&wid=" + item.getEmail();
		// 构造一个子线程
		ListFetchThread fetchThread = new ListFetchThread(activity.handler, url,
				3001);
		fetchThread.start();
		// 设置用户名和id
		activity.qname = item.getAddress();
		activity.wid = item.getEmail();
	}

};
