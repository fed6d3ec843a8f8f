package com.bradedex.ddstudy;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.bradedex.ddstudy.util.Endpoints;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * afinal AjaxCallBack for the micro-lesson request. On success it copies enkey, enPos and url from
 * the JSON reply into the activity and the static Endpoints fields, and starts the play service by
 * its action string. It then starts ImagePagerDelayedMessageRunnable, which posts message 136
 * three seconds later. A null reply only shows a network hint.
 */
final class ImagePagerParseCallback extends net.tsz.afinal.http.AjaxCallBack<Object> {
	
	final ImagePagerActivity activity;
	
	ImagePagerParseCallback(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object t) {
		String result = (String) t;
		Log.e("vke视屏解析", activity.remoteUrl + "\n" + result);
		if (result == null) {
			Toast.makeText(activity.getApplicationContext(), "请检查网络…", Toast.LENGTH_SHORT).show();
		} else {
			try {
				JSONObject jsonObject = new JSONObject(result);
				activity.enkeyText = jsonObject.optString("enkey");
				activity.enPosText = jsonObject.optString("enPos");
				Endpoints.url = jsonObject.optString("url");
				Endpoints.vid = activity.videoInfo.getVid();
				Log.e("微课视屏---解析", activity.enkeyText + "\n" + activity.enPosText);
				// Kept on the activity so that message 136 can restart the same service while the
				// file is still small.
				activity.playIntent = new Intent("com.example.videoplay");
				activity.startService(activity.playIntent);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Started even when JSON parsing threw, so message 136 is posted either way.
			new Thread(new ImagePagerDelayedMessageRunnable(this)).start();
		}
	}

}
