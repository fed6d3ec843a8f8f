/*
 * A dialog button handler that releases the video player and then finishes the activity, whichever
 * button triggered it.
 */
package com.bradedex.ddstudy.player;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
        final VideoPlayerActivity activity;

		ExitDialogClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // The player is released before finish, without waiting for the activity teardown.
            activity.videoView.releasePlayer();
            activity.finish();

        }
    }
