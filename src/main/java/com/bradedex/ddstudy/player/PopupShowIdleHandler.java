/*
 * Shows controllerPopup at the bottom of videoView the next time the main message queue is idle,
 * sized to screenWidth by popupOffsetY.
 */
package com.bradedex.ddstudy.player;

import android.os.MessageQueue;
import android.view.Gravity;

final class PopupShowIdleHandler implements MessageQueue.IdleHandler {
        final VideoPlayerActivity activity;

		PopupShowIdleHandler(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final boolean queueIdle() {
            // The popup is shown only while videoView is on screen, since showing a popup needs an
            // attached window. With no popup or a hidden view, nothing happens.
            if (activity.controllerPopup != null && activity.videoView.isShown()) {
                activity.controllerPopup.showAtLocation(activity.videoView, Gravity.BOTTOM, 0, 0);
                activity.controllerPopup.update(0, 0, VideoPlayerActivity.screenWidth, VideoPlayerActivity.popupOffsetY);
            }
            // Returning false removes this handler after one run, so it has to be added again to
            // show the popup again.
            return false;
        }
    }
