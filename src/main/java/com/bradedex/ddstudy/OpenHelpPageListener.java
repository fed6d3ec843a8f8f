/*
 * On click, opens a fixed help page with an ACTION_VIEW intent and then finishes this activity, so
 * going back does not return to this screen.
 */
package com.bradedex.ddstudy;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

final class OpenHelpPageListener implements OnClickListener {

	final VideoPlayActivity activity;

	OpenHelpPageListener(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		Uri uri = Uri.parse("http://www.edu-portal.example/wenti.html");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
		activity.finish();
	}

}
