package com.bradedex.ddstudy.player;

import android.view.View;

import com.bradedex.ddstudy.R;

/**
 * Chapter three jump. It seeks to point three times 1000, so 150 becomes 150000 ms, unless that
 * value is -1. chapterJumpEnabled is cleared after one jump. Button three is shown highlighted
 * whether or not the jump ran.
 */
final  class PaperChapter3ClickListener implements View.OnClickListener{
    final VideoPlayerActivity activity ;
    PaperChapter3ClickListener (VideoPlayerActivity videoplayeractivity) {
         activity = videoplayeractivity;
    }

    public final void onClick(View view) {
        if(activity.videoInfo.getPoint3() != -1)
        {
            if(activity.chapterJumpEnabled)
            {
                activity.highlightBottomButton(3);
                activity.videoView.seekTo(1000 * activity.videoInfo.getPoint3());
                if(!activity.videoView.isPlaying())
                    activity.videoView.start();
                	activity.chapterJumpEnabled = false;
            }
        }
        activity.bottomBtn1.setImageDrawable(activity.getResources().getDrawable(R.drawable.shijuan_bai01));
        activity.bottomBtn2.setImageDrawable(activity.getResources().getDrawable(R.drawable.shijuan_bai02));
        activity.bottomBtn3.setImageDrawable(activity.getResources().getDrawable(R.drawable.shijuan_huang03));
        activity.bottomBtn4.setImageDrawable(activity.getResources().getDrawable(R.drawable.shijuan_bai04));
    }
}
