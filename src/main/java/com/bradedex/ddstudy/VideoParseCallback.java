/*
 * afinal AjaxCallBack for the video-info request. On a non-null response it copies enkey, enPos
 * and url from the JSON into the activity and Endpoints, starts the play service, then launches
 * DelayedPlayRunnable, whose 136 message begins decryption and playback. A null response only
 * shows a network toast.
 */
package com.bradedex.ddstudy;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.bradedex.ddstudy.util.Endpoints;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoParseCallback extends AjaxCallBack<Object> {

	final VideoPlayActivity activity;

	VideoParseCallback(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object string) {
		String videoInfoStr = (String) string;
		Log.e("vke视屏解析", String.valueOf(activity.videoUrl));
		if (videoInfoStr != null) {
			try {
				JSONObject videoInfoJson = new JSONObject(videoInfoStr);
				activity.enkeyText = videoInfoJson.optString("enkey");
				activity.enPosText = videoInfoJson.optString("enPos");
				// Endpoints.url and Endpoints.vid are static fields, so these values are visible
				// outside this activity.
				Endpoints.url = videoInfoJson.optString("url");
				Endpoints.vid = activity.videoInfo.getVid();

				activity.playIntent = new Intent("com.example.videoplay");
				activity.startService(activity.playIntent);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// This starts even when JSON parsing failed, in which case the 136 branch sees
			// whatever enkeyText, enPosText and playIntent were stored earlier.
			new Thread(new DelayedPlayRunnable(this)).start();
		} else {
			Toast.makeText(activity.getApplicationContext(), "请检查网络…", Toast.LENGTH_SHORT).show();
		}
	}
	
}
