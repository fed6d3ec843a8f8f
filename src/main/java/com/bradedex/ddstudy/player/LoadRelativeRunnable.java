/*
 * Loads related videos on a worker thread. It builds relativeUrl from videoType and the intent's
 * vid extra, fetches it over HTTP, parses it with VideoItemParser into relatedVideos, and reports
 * to uiHandler. A failure in the fetch or the parse sends 1002 and stops. Otherwise it sends 1003
 * with the list as obj when the list has entries, or 1004 when it is empty.
 */
package com.bradedex.ddstudy.player;

import android.os.Message;
import android.util.Log;

import com.bradedex.ddstudy.util.HttpUtil;

final class LoadRelativeRunnable implements Runnable {
        final VideoPlayerActivity activity;

		LoadRelativeRunnable(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {

            VideoPlayerActivity.logDebug("in loadRelative");

            String httpContent = null;

            try {
                // 获取相关视频
                if(activity.videoType.equals("2")){
                    activity.relativeUrl = "http://www.publisher.example:8080/payByUsertianjin/Client_requestGate.action?gn=5&action=3&vid="
                            + activity.getIntent().getStringExtra("vid");
                }else{
                    activity.relativeUrl = "http://www.publisher.example:8080/payByUsertianjin/Client_requestGate.action?gn=5&action=1&vid="
                            + activity.getIntent().getStringExtra("vid");
                }

                httpContent = HttpUtil.fetchString(activity.relativeUrl);
                VideoItemParser parser = new VideoItemParser();
                parser.parse(httpContent);
                // The activity's relatedVideos is replaced before any message is sent, and msg.obj
                // below carries the same list.
                activity.relatedVideos = parser.getVideoList();
            } catch (Exception e) {
                // Returning here means no 1003 or 1004 message follows a failure.
                activity.uiHandler.sendEmptyMessage(1002);
                VideoPlayerActivity.logDebug(e.getMessage());
                return;
            }
            Log.e("相关  handler解析-----",activity.relatedVideos.size()+"："+activity.relatedVideos.toString());
            if (activity.relatedVideos.size() > 0) {
                // Message.obtain takes a message from the shared pool instead of allocating a new
                // one.
                Message msg = Message.obtain();
                msg.obj = activity.relatedVideos;
                msg.what = 1003;
                activity.uiHandler.sendMessage(msg);
            } else {

                activity.uiHandler.sendEmptyMessage(1004);
            }

            VideoPlayerActivity.logDebug("in loadRetiveVideo");
        }
    }
