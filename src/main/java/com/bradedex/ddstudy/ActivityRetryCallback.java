package com.bradedex.ddstudy;

/**
 * When the callback finishes, the activation dialog is shown again.
 */
final class ActivityRetryCallback implements ResultCallback {
    final MainActivity activity;

    ActivityRetryCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        this.activity.showActivationDialog();
    }
}
