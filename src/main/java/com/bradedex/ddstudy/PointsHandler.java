/*
 * Handles points-rule results for JiFenChaXunActivity. On PointsRuleTask.SUCCESS_WHAT it stores
 * the PointsRuleBean on the activity and shows the bean's score in pointsView, turned into a
 * String by concatenation. Any other message code is ignored.
 */
package com.bradedex.ddstudy;

import android.os.Handler;
import android.os.Message;

import com.bradedex.ddstudy.points.PointsRuleBean;
import com.bradedex.ddstudy.points.PointsRuleTask;

final class PointsHandler extends Handler {
	final JiFenChaXunActivity activity;

	PointsHandler(JiFenChaXunActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == PointsRuleTask.SUCCESS_WHAT) {
			activity.scoreData = (PointsRuleBean) msg.obj;
			// The bean is null when the reply has no dataList.
			if (activity.scoreData != null)
				activity.pointsView.setText("" + activity.scoreData.getMyScore());
		}
	}
}
