package com.bradedex.ddstudy;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * ZhangJieActivity的OnGroupClickListener实现。
 */
final class ZhangJieGroupClickListener implements
		ExpandableListView.OnGroupClickListener {

	/**
	 * 所属的Activity 
	 */
	final ZhangJieActivity activity;
	
	ZhangJieGroupClickListener(ZhangJieActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// For example, with group 2 open, clicking 2 collapses it and resets the value to -1,
		// while clicking 5 collapses 2, expands 5 and stores 5.
		if (activity.selectedGroup == -1) {
			// 如果以前没选择过组
			activity.listView.expandGroup(groupPosition);
			activity.listView.setSelectedGroup(groupPosition);
			activity.selectedGroup = groupPosition;// 选中的组，赋值
		} else if (activity.selectedGroup == groupPosition) {
			// 当前点击的和以前点击的一致的话，这组收缩。
			activity.listView.collapseGroup(activity.selectedGroup);
			activity.selectedGroup = -1;
		} else {
			// 收缩以前的组
			activity.listView.collapseGroup(activity.selectedGroup);
			// 展开当前点击的组
			activity.listView.expandGroup(groupPosition);
			activity.listView.setSelectedGroup(groupPosition);
			activity.selectedGroup = groupPosition;
		}
		// Returning true marks the click as handled, so the list's default toggle does not undo
		// the change made above.
		return true;
	}

}
