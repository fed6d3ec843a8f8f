/*
 * Opens a fixed web page through an ACTION_VIEW intent and then finishes the player, so coming
 * back from the browser does not return to this activity.
 */
package com.bradedex.ddstudy.player;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class HelpClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

		HelpClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            Uri uri = Uri.parse("http://www.publisher.example/wenti.html");
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            activity.startActivity(intent);
            activity.finish();
        }
    }
