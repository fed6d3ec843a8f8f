/*
 * Click listener whose onClick does nothing, so a view that has it consumes taps with no effect.
 */
package com.bradedex.ddstudy;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final MainActivity activity;

    NoOpClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
    }
}
