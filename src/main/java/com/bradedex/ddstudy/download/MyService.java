/*
 * Runs a FinalHttp download of Endpoints.url when a start command arrives and that url is set. The
 * file is saved as Endpoints.vid plus ".mp4" at the external storage root, and progress goes to a
 * DownloadProgressListener. onDestroy stops the running task. With no url, the service stops
 * itself.
 */
package com.bradedex.ddstudy.download;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.bradedex.ddstudy.util.Endpoints;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.HttpHandler;

/**
 * Downloads Endpoints.url with FinalHttp to <external storage>/<Endpoints.vid>.mp4, sending a
 * Referer header.
 */
public class MyService extends Service {
	private FinalHttp client = new FinalHttp();
	HttpHandler downloadTask;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// downloadTask stays null if no start command ever had a url.
		if (downloadTask != null) {
			downloadTask.stop();
		}
		client = null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (Endpoints.url != null) {
			Log.e("MyService启动", "----------------");
			client.addHeader("Referer", "course.vko.cn");
			// Each start replaces downloadTask, so onDestroy stops only the most recent download.
			downloadTask = client.download(
					Endpoints.url, Environment.getExternalStorageDirectory().getPath()+ "/" + Endpoints.vid+".mp4",
					new DownloadProgressListener(this));
		} else {
			stopSelf();
		}

		return super.onStartCommand(intent, flags, startId);
	}

}
