/*
 * Handles the result of an activation request on the UI thread. Every message first hides the
 * activity's progress bar. Code 4112 carries an ActivationBean, which is stored on the activity: a
 * status result of "1" closes the activity, and any other status toasts the bean's status message.
 * Code 4113 only shows a toast.
 */
package com.bradedex.ddstudy;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bradedex.ddstudy.model.ActivationBean;

final class ActivationHandler extends Handler {
	final ActivationAcitivity activity;

	ActivationHandler(ActivationAcitivity activationAcitivity) {
		this.activity = activationAcitivity;
	}

	public final void handleMessage(Message msg) {
		activity.progressBar.setVisibility(View.GONE);
		if (msg.what == 4112) {
			activity.cardService = (ActivationBean) msg.obj;
			if (activity.cardService != null) {
				if (activity.cardService.getStatusResult().equals("1")) {
					Toast.makeText(activity, "",Toast.LENGTH_SHORT).show();
					activity.finish();
				} else {
					Toast.makeText(activity, ""+ activity.cardService.getStatusMessage(),Toast.LENGTH_SHORT).show();
				}
			}

		} else if (msg.what == 4113) {
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
		}

	}
}
