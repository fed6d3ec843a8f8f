package com.bradedex.ddstudy.player;

import android.view.View;

import com.bradedex.ddstudy.R;

 /**
  * Chapter two jump. It converts point two from seconds to ms, so 45 becomes 45000, and skips a -1
  * value. chapterJumpEnabled allows one jump. The icons always switch to the shijuan set with
  * button two highlighted.
  */
 final class PaperChapter2ClickListener implements View.OnClickListener{
    final VideoPlayerActivity activity;
    PaperChapter2ClickListener (VideoPlayerActivity videoplayeractivity)
    {
        activity = videoplayeractivity;
    }

    @Override
    public final void onClick(View view) {
        if(activity.videoInfo.getPoint2()!= -1) {
            if(activity.chapterJumpEnabled)
            {activity.highlightBottomButton(2);
                activity.videoView.seekTo(1000 * activity.videoInfo.getPoint2());
                if(!activity.videoView.isPlaying())
                    activity.videoView.start();
                	activity.chapterJumpEnabled = false;
            }
        }
        activity.bottomBtn1.setImageDrawable(activity.getResources().getDrawable(R.drawable.shijuan_bai01));
        activity.bottomBtn2.setImageDrawable(activity.getResources().getDrawable(R.drawable.shijuan_huang02));
        activity.bottomBtn3.setImageDrawable(activity.getResources().getDrawable(R.drawable.shijuan_bai03));
        activity.bottomBtn4.setImageDrawable(activity.getResources().getDrawable(R.drawable.shijuan_bai04));
    }
}
