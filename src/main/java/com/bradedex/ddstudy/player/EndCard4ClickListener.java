/*
 * Handles a tap on the fourth related-video card. It leaves the player for MainActivity, passing
 * the bid and vid of the entry at index 3, and finishes this activity. Both launch branches send
 * the same extras; the bid test only chooses between them.
 */
package com.bradedex.ddstudy.player;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bradedex.ddstudy.MainActivity;
import com.bradedex.ddstudy.model.RelativeVideoBean;

/**
 * 相关视频的点击事件回调
 */
final class EndCard4ClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

		EndCard4ClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // With three entries or fewer only a toast is shown. The panels below are hidden in
            // every case.
            Log.e("展示页-==", "4---额，被点了");
            if (activity.relatedList.size() < 4) {
                Toast.makeText(activity, "该视频不存在", Toast.LENGTH_SHORT).show();
            } else if (((RelativeVideoBean) activity.relatedList.get(3)).getBid() != null && ((RelativeVideoBean) activity.relatedList.get(3)).getBid().equals("-1")) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("bid", ((RelativeVideoBean) activity.relatedList.get(3)).getBid());
                intent.putExtra("vid", ((RelativeVideoBean) activity.relatedList.get(3)).getVid());
                activity.startActivity(intent);
                // Calling finish after startActivity takes the player off the back stack, so
                // pressing back in MainActivity does not return here.
                activity.finish();
            } else {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("bid", ((RelativeVideoBean) activity.relatedList.get(3)).getBid());
                intent.putExtra("vid", ((RelativeVideoBean) activity.relatedList.get(3)).getVid());
                activity.startActivity(intent);
                activity.finish();
            }
            // These lines run after finish as well; finish only schedules the teardown, so the
            // views still exist at this point.
            activity.includeLeft1.setVisibility(View.GONE);
            activity.includeLeft2.setVisibility(View.GONE);
            activity.includeRelativeVideo.setVisibility(View.GONE);
            activity.includeRela.setVisibility(View.GONE);
            activity.enableControls();
            // The loading dialog is dismissed on every path, including the toast one.
            activity.loadingDialog.dismissDialog();
        }
    }
