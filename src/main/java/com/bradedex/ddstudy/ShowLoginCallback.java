package com.bradedex.ddstudy;

/**
 * Given to the register dialog: when it finishes, the login dialog is shown.
 */
final class ShowLoginCallback implements ResultCallback {
    final MainActivity activity;

    ShowLoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        this.activity.showLoginDialog();
    }
}
