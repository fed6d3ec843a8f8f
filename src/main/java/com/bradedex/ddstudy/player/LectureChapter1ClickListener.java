package com.bradedex.ddstudy.player;

import android.view.View;

import com.bradedex.ddstudy.R;

 /**
  * Jumps to point one. The point time is in seconds and seekTo takes ms, so 75 becomes 75000. -1
  * means no point, so there is no jump. chapterJumpEnabled allows one jump, and further clicks only
  * switch icons until something sets it again.
  */
 final class LectureChapter1ClickListener implements View.OnClickListener{
 final VideoPlayerActivity activity;

     LectureChapter1ClickListener (VideoPlayerActivity videoplayeractivity)
     {
         activity= videoplayeractivity;
     }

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
         // The icons change even when no jump happened.
         activity.bottomBtn1.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_yikeyijiang01));
         activity.bottomBtn2.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_yikeyijiang02_no));
         activity.bottomBtn3.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_yikeyijiang03_no));
         activity.bottomBtn4.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_yikeyijiang04_no));
     }
 }
