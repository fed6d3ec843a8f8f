/*
 * Opens a fixed web page through an ACTION_VIEW intent when the view is clicked, and leaves the
 * player activity running beneath it.
 */
package com.bradedex.ddstudy.player;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AgreementLinkClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

		AgreementLinkClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // The address is constant, and no activity state goes into the URI.
            Uri uri = Uri.parse("http://www.publisher.example/xieyi.html");
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            activity.startActivity(intent);
        }
    }
