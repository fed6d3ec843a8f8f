package com.bradedex.ddstudy.player;

import android.view.View;

import com.bradedex.ddstudy.R;

/**
 * Same jump logic as LectureChapter1ClickListener, including the seconds to ms conversion, so 60
 * becomes 60000. -1 means no point. chapterJumpEnabled gates a single jump. Only the icon set
 * differs: the shijuan (paper) images, with button one highlighted.
 */
final class PaperChapter1ClickListener implements View.OnClickListener {
     final VideoPlayerActivity activity;
     PaperChapter1ClickListener (VideoPlayerActivity videoplayeractivity)
    {
        activity = videoplayeractivity;
    }

    @Override
    public final void onClick(View view) {
        if(activity.videoInfo.getPoint1() != -1 ) {
            if(activity.chapterJumpEnabled)
            {activity.highlightBottomButton(1);
                activity.videoView.seekTo(1000 * activity.videoInfo.getPoint1());
                if(!activity.videoView.isPlaying())
                    activity.videoView.start();
                	activity.chapterJumpEnabled = false;
            }
        }
        activity.bottomBtn1.setImageDrawable(activity.getResources().getDrawable(R.drawable.shijuan_huang01));
        activity.bottomBtn2.setImageDrawable(activity.getResources().getDrawable(R.drawable.shijuan_bai02));
        activity.bottomBtn3.setImageDrawable(activity.getResources().getDrawable(R.drawable.shijuan_bai03));
        activity.bottomBtn4.setImageDrawable(activity.getResources().getDrawable(R.drawable.shijuan_bai04));
    }
}
