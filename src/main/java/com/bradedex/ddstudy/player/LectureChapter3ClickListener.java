package com.bradedex.ddstudy.player;

import android.view.View;

import com.bradedex.ddstudy.R;

 /**
  * Jumps to point three. The time in seconds times 1000 gives ms, so 120 becomes 120000. A value
  * of -1 skips the jump, and the icons update either way. chapterJumpEnabled permits one jump
  * before it is cleared, and start runs only when paused.
  */
 final class LectureChapter3ClickListener implements View.OnClickListener{
final VideoPlayerActivity activity;

    LectureChapter3ClickListener(VideoPlayerActivity videoplayeractivity)
    {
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
        activity.bottomBtn1.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_yikeyijiang01_no));
        activity.bottomBtn2.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_yikeyijiang02_no));
        activity.bottomBtn3.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_yikeyijiang03));
        activity.bottomBtn4.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_yikeyijiang04_no));
    }
}
