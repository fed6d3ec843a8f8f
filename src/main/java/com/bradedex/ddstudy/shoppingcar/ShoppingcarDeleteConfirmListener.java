package com.bradedex.ddstudy.shoppingcar;

import android.content.DialogInterface;

import com.bradedex.ddstudy.util.UserSession;

final class ShoppingcarDeleteConfirmListener implements
		DialogInterface.OnClickListener {
	private final int position;
	final ShoppingcarActivity activity;
	private final Boolean useSaleList;

	ShoppingcarDeleteConfirmListener(ShoppingcarActivity activity,
			Boolean useSaleList, int position) {
		this.activity = activity;
		this.useSaleList = useSaleList;
		this.position = position;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (this.useSaleList) {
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
