/*
 * Gates the pay request on the agreement checkbox. When it is unchecked, the click only shows a
 * toast. When it is checked, the click disables payPhase1Button, calls onPayRequestStarted and
 * starts a BookInfoLoadTask.
 */
package com.bradedex.ddstudy.player;

import android.view.View;
import android.widget.Toast;

final class AgreementSubmitClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

		AgreementSubmitClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            if (!activity.agreementChecked) {
                Toast.makeText(activity.getApplicationContext(), "请勾选服务条款", Toast.LENGTH_SHORT).show();
            } else {
                // The button is disabled before the task starts, so it cannot be tapped again
                // while this request runs.
                activity.payPhase1Button.setEnabled(false);
                activity.onPayRequestStarted();
                // The task is given a single empty-string argument.
                new BookInfoLoadTask(activity).execute(new String[]{""});
            }
        }
    }
