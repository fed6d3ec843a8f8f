/*
 * AjaxCallBack for the lesson video lookup. On a non-null reply it parses the JSON and copies
 * enkey and enPos into MainActivity and url into the static Endpoints. It also sets Endpoints.vid
 * from MainActivity.videoResult and starts the video service. A DelayedPlayCheckRunnable thread
 * then runs whether or not the parse worked.
 */
package com.bradedex.ddstudy;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.bradedex.ddstudy.util.Endpoints;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoInfoCallback extends net.tsz.afinal.http.AjaxCallBack<Object> {
    final MainActivity activity;

	VideoInfoCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onSuccess(Object result) {
        String strResult = (String) result;
        Log.e("vke视屏解析", activity.lessonInfoUrl + "\n" + strResult);
        // A null reply is treated as a network problem and nothing else runs.
        if(strResult==null){
        	Toast.makeText(activity.getApplicationContext(), "请检查网络…", Toast.LENGTH_SHORT).show();
        }else{
	        JSONObject obj;
	        try {
	            obj = new JSONObject(strResult);
	            // optString returns an empty string for missing keys, so a reply without these
	            // keys still reaches the service start.
	            activity.enKey = obj.optString("enkey");
	            activity.enPos = obj.optString("enPos");

	            // Endpoints fields are static, so the values set here are shared by any code that
	            // reads them later.
	            Endpoints.url = obj.optString("url");

	            Endpoints.vid = MainActivity.videoResult.getVid();
	            Log.e("微课视屏---解析", activity.enKey + "\n" + activity.enPos);
	            // The service is started by action string, and the intent is kept on the activity.
	            activity.downloadServiceIntent = new Intent("com.example.videoplay");
	            activity.startService(activity.downloadServiceIntent);
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	        // This line is outside the try block, so the delayed check starts even after a
	        // JSONException.
	        new Thread(new DelayedPlayCheckRunnable(this)).start();
        }

    }
}
