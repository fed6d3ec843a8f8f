/*
 * Callback for the video detail request. On success it reads enkey and enPos into the activity,
 * stores url in the static Endpoints.url, and starts a service by its action string. It then
 * passes control to DelayedMessageRunnable on a new thread, which later dismisses the loading
 * dialog and sends a message to uiHandler.
 */
package com.bradedex.ddstudy.player;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.bradedex.ddstudy.util.Endpoints;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频详情的回调函数
 */
final class VideoInfoCallback extends AjaxCallBack<Object> {
        final VideoPlayerActivity activity;

		VideoInfoCallback(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onSuccess(Object o) {
            String tmp = (String) o;
            Log.e("vke视屏解析", String.valueOf(activity.requestUrl));
            // A null body shows a toast and returns early, so neither the service start nor the
            // delayed message follows.
            if(tmp==null){
				Toast.makeText(activity.getApplicationContext(), "请检查网络…",Toast.LENGTH_SHORT).show();
				return;
			}
            JSONObject obj;
            try {
                obj = new JSONObject(tmp);
                activity.enKey = obj.optString("enkey");
                activity.enPos = obj.optString("enPos");
                // Endpoints.url is a static field, so the value written here is shared by every
                // reader of it, not only this activity.
                Endpoints.url = obj.optString("url");
                Log.e("微课视屏---解析",String.valueOf(activity.enPos));
				activity.serviceIntent=new Intent("com.example.videoplay");
				activity.startService(activity.serviceIntent);
			} catch (JSONException e1) {
                e1.printStackTrace();
            }

			// The runnable reaches the activity through this callback's activity field, which is
			// why this is passed rather than the activity.
			new Thread(new DelayedMessageRunnable(this)).start();
        }
    }
