package com.bradedex.ddstudy.player;

import android.view.View;

import com.bradedex.ddstudy.R;

/**
 * Jumps to point two. Seconds are multiplied by 1000 for seekTo, so 90 becomes 90000 ms. -1 means
 * no point. chapterJumpEnabled allows a single jump and is cleared right after. Playback starts
 * only if not already playing.
 */
final class LectureChapter2ClickListener implements View.OnClickListener{
     final VideoPlayerActivity activity;

     LectureChapter2ClickListener(VideoPlayerActivity videoplayeractivity)
     {
         activity = videoplayeractivity;
     }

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
         activity.bottomBtn1.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_yikeyijiang01_no));
         activity.bottomBtn2.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_yikeyijiang02));
         activity.bottomBtn3.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_yikeyijiang03_no));
         activity.bottomBtn4.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_yikeyijiang04_no));
     }
 }
