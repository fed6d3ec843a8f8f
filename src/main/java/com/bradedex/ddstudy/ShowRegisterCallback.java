package com.bradedex.ddstudy;

/**
 * Given to the login dialog: its register link closes it and shows the register dialog.
 */
final class ShowRegisterCallback implements ResultCallback {
    final MainActivity activity;

    ShowRegisterCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        this.activity.showRegisterDialog();
    }
}
