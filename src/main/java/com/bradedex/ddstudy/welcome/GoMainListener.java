/*
 * Click handler for the welcome screen's go button: it opens MainActivity and finishes
 * WelcomeActivity, so back does not return to the guide pages.
 */
package com.bradedex.ddstudy.welcome;

import android.content.Intent;
import android.view.View;

import com.bradedex.ddstudy.MainActivity;

final class GoMainListener implements View.OnClickListener {
	final WelcomeActivity activity;

	GoMainListener(WelcomeActivity welcomeactivity) {
		activity = welcomeactivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
