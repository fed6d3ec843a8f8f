/*
 * Handles the confirm button of the delete dialog by starting a ShoppingcarDeleteThread for one
 * cart item with the current session id; the result comes back through the activity's handler.
 */
package com.bradedex.ddstudy.shoppingcar;

import android.content.DialogInterface;

import com.bradedex.ddstudy.util.UserSession;

final class ShoppingcarDeleteConfirmListener implements
		DialogInterface.OnClickListener {
	private final int position;
	final ShoppingcarActivity activity;
	private final Boolean isDabao;

	ShoppingcarDeleteConfirmListener(ShoppingcarActivity activity,
			Boolean isDabao, int position) {
		this.activity = activity;
		this.isDabao = isDabao;
		this.position = position;
	}

	public void onClick(DialogInterface dialog, int which) {
		// isDabao picks the list that position indexes: true means dabaoItems and false means
		// normalItems.
		if (this.isDabao) {
			new ShoppingcarDeleteThread(this.activity, activity.handler,
					UserSession.getInstance(this.activity).getSessionId(),
					((ShoppingcarBean) activity.dabaoItems.get(this.position)).getPid()).start();
		} else {
			new ShoppingcarDeleteThread(this.activity, activity.handler,
					UserSession.getInstance(this.activity).getSessionId(),
					((ShoppingcarBean) activity.normalItems.get(this.position)).getPid()).start();
		}
	}
}
