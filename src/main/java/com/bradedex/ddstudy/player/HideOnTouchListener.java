/*
 * Hides faceCommentView on any touch of the view this listener is set on. It returns true, which
 * consumes every event, so that view's own click handling never sees the touch.
 */
package com.bradedex.ddstudy.player;

import android.view.MotionEvent;
import android.view.View;

/**
 * on触摸监听
 */
final class HideOnTouchListener implements View.OnTouchListener {
        final VideoPlayerActivity activity;

		HideOnTouchListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            activity.faceCommentView.setVisibility(View.GONE);
            return true;
        }
    }
