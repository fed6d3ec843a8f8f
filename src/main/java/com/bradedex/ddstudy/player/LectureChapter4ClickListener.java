package com.bradedex.ddstudy.player;

import android.view.View;

import com.bradedex.ddstudy.R;

/**
 * Jumps to point four. This one has no -1 check. The target is durationSeconds minus 3 seconds, so
 * 200 seeks to 197000 ms. Like the others, it is gated once by chapterJumpEnabled.
 */
final class LectureChapter4ClickListener implements View.OnClickListener{
final VideoPlayerActivity activity;

    LectureChapter4ClickListener(VideoPlayerActivity videoplayeractivity)
    {
        activity = videoplayeractivity;
    }

    public final void onClick(View view) {
        if(activity.chapterJumpEnabled)
        {
            activity.highlightBottomButton(4);
            activity.videoView.seekTo(1000 * (activity.durationSeconds - 3));
            if(!activity.videoView.isPlaying())
                activity.videoView.start();
            	activity.chapterJumpEnabled = false;
        }
        activity.bottomBtn1.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_yikeyijiang01_no));
        activity.bottomBtn2.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_yikeyijiang02_no));
        activity.bottomBtn3.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_yikeyijiang03_no));
        activity.bottomBtn4.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_yikeyijiang04));
    }
}
