package com.bradedex.ddstudy;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * ZhangJieActivity的OnChildClickListener实现。
 *
 */
final class ZhangJieChildClickListener implements ExpandableListView.OnChildClickListener {
	
	/**
	 * 所属的Activity 
	 */
	final ZhangJieActivity activity;
	
	ZhangJieChildClickListener(ZhangJieActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		Intent i = new Intent();
		i.putExtra("bid", activity.bookId);
		// groupList and childList must line up by index: childList.get(groupPosition) holds the
		// children of that group.
		i.putExtra("gid", activity.groupList.get(groupPosition).getMyId());
		i.putExtra("sid", activity.childList.get(groupPosition)
				.get(childPosition).getSectionId());
		i.putExtra("isVideoBack", "-3");
		activity.setResult(activity.resultCode, i);
		activity.finish();
		// Returning false reports the click as not handled by this listener.
		return false;
	}

}
