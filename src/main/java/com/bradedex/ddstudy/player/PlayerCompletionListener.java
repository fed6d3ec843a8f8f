package com.bradedex.ddstudy.player;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.bradedex.ddstudy.RelatedVideosFetchThread;

/*
 * Video End Event Handler
 */
final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
/**
 * Handles the end of playback. The first completion, while completionCount is 0, runs the full
 * end-of-video path and increments it. Later completions only pause, show the related container if
 * there is one, and upload record type 4.
 */
final VideoPlayerActivity activity;

    PlayerCompletionListener(VideoPlayerActivity videoplayeractivity)
    {
        activity = videoplayeractivity;
    }

	@Override
    public final void onCompletion(MediaPlayer mediaplayer) {
        Log.e("++++++++++++++++++++00000", "++++++++++++++"+activity.completionCount);

        activity.clearAdShown();
        activity.bottomBarVisible=false;
        if(activity.completionCount == 0)
        {
            activity.videoView.stopPlayback();
            activity.videoView.destroyDrawingCache();
           // With listFlag "1" a book list is fetched on a background thread. Otherwise either
           // the guest limit dialog shows (no visits left) or the same video URL is loaded again.
           if(activity.videoInfo.getListFlag()!=null && activity.videoInfo.getListFlag().equals("1")){
            new RelatedVideosFetchThread(activity, activity.uiHandler, activity.videoInfo.getVid()).start();
           }
            else{
            if(activity.visitNum == 0){
            	  Log.e("___________", "++++++++++++111");
                activity.showGuestLimitDialog(activity.maxVisitNum,
                		activity.visitNum);
               
            } else {
            	Log.e("___________", "++++++++++++222");
                activity.videoView.setVideoPath(activity.videoInfo.getUrl());
            }
           }
            if(activity.videoType!=null && !activity.videoType.equals("0")){
         	   activity.loadRelatedVideos();
          }
            activity.enterFullScreen();
            Log.e("videoUrl@@@@@@@@@@@@@:",activity.videoInfo.getUrl());
            activity.showProgressBar();
            activity.completionCount = activity.completionCount + 1;
            activity.payTagImage.setVisibility(View.VISIBLE);
            // firstRecordPending makes the type 1 record upload happen at most once.
            if(activity.firstRecordPending)
            {
                (new RecordUploadThread(activity,activity.hid, 1)).start();
                activity.firstRecordPending = false;
            }
            return;
        } else
        {
            activity.videoView.pausePlayback();
            if(activity.hasRelated)
                activity.videoContainer.setVisibility(View.VISIBLE);
            Log.e("********************", "*************");
            (new RecordUploadThread(activity, activity.hid, 4)).start();
            Log.e("********************", "2222222222222222222222*************");
            activity.finalRecordPending = false;
            return;
       }
   }
}
