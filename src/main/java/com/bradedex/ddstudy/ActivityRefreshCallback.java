package com.bradedex.ddstudy;

/**
 * When the callback finishes, the activity's content is refreshed.
 */
final class ActivityRefreshCallback implements ResultCallback {
    final MainActivity activity;

    ActivityRefreshCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        this.activity.showPromptDialog();
    }
}
