/*
 * Lists friends' status entries from the "stateInfo" extra. Tapping an entry starts a
 * ListFetchThread for its replies. FriendsHandler then opens FriSendActivity with that result,
 * along with the qname and wid that FriendsItemClickListener stored here.
 */
package com.bradedex.ddstudy.friends;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.bradedex.ddstudy.R;
import com.bradedex.ddstudy.model.ContactBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友状态列表
 */
public class FriendsActivity extends Activity {
	private ListView listView;
	private ArrayAdapter adapter;
	private ImageView backButton;
	/**
	 * stateInfos, qname and wid are shared with the click listener and FriendsHandler.
	 */
	List stateInfos;
	String qname;
	String wid;

	/**
	 * 响应界面交互的Handler
	 */
	Handler handler = new FriendsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends);
		listView = (ListView) findViewById(R.id.info_list);
		backButton = (ImageView) findViewById(R.id.help_back);
		backButton.setOnClickListener(new FriendsFinishListener(this));
		// 用于显示的列表
		List itemTexts = new ArrayList();
		// stateInfos是通过参数读进来的列表，依次提出成员生成字符串，添加到itemTexts中
		stateInfos = (List) getIntent().getSerializableExtra("stateInfo");
		for (Object beanObject : stateInfos) {
			ContactBean state = (ContactBean) beanObject;
			// Each row joins address, the 发状态: label, name and phone, so address "A", name "B" and
			// phone "C" show as "A发状态:BC".
			String itemText = state.getAddress() + "发状态:" + state.getName()
					+ state.getPhone();
			itemTexts.add(itemText);
		}
		adapter = new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, itemTexts);
		listView.setAdapter(adapter);
		// 给列表视图绑定点击监听器
		listView.setOnItemClickListener(new FriendsItemClickListener(this));
	}

}
