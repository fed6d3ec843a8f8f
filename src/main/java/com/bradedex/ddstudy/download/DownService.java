/*
 * Starts a download described by the intent's url, path and fileName extras. A usable url hands
 * the work to a DownloadThread, which calls openInputStream on this service and saves the stream
 * under path/fileName. sendStatus posts each outcome to PersonalActivity.downloadHandler. The
 * three fields are set here and read later by that thread.
 */
package com.bradedex.ddstudy.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.bradedex.ddstudy.PersonalActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownService extends Service {
	String url =null;
	String path;
	String fileName;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		url = intent.getStringExtra("url");
		path = intent.getStringExtra("path");
		fileName = intent.getStringExtra("fileName");
		Log.e("DownService----", url+"\n"+path+"\n"+fileName);
		// A null, empty or whitespace-only url such as "  " starts no thread and reports status 2
		// at once.
		if(!(url == null)&&!(url.trim().length()==0)){
			//如果传递的链接有效
			//开启线程下载
			new DownloadThread(this).start();
		}else{//如果传递的链接无效
			sendStatus(2);
		}
		stopSelf();
		return super.onStartCommand(intent, flags, startId);
	}
	 /**
	  * Returns the response stream only for HTTP 200. Any other code, a malformed url or a
	  * connection error gives null, which the caller reports as a failed download.
	  */
	 final InputStream openInputStream(){
	    	InputStream inputStream = null;
	    	try {
	    			URL target = new URL(url);
				//打开网络连接
				HttpURLConnection conn = (HttpURLConnection) target.openConnection();
				//设置超时时间
				conn.setConnectTimeout(10000);
				// Connecting and reading each time out after 10 seconds.
				conn.setReadTimeout(10000);
				//设置请求方式
				conn.setRequestMethod("GET");
				//链接
				conn.connect();
				//判断响应码是否是200（代表成功）
				boolean isOk = HttpURLConnection.HTTP_OK ==  conn.getResponseCode();
				if(isOk){
					//拿到链接对象的输入流
					inputStream = conn.getInputStream();
				}else{
					inputStream = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Internet","连接失败！");
			} 
			return inputStream;
	    }
	    /**
	     * The status goes in arg1 of a message whose what is 256. It is called both from
	     * onStartCommand and from the download thread, and only posts to the handler.
	     */
	    static  void sendStatus(int status){
	    	Message msg = PersonalActivity.downloadHandler.obtainMessage();
	    	msg.what = 256;
	    	msg.arg1 = status;
	    	PersonalActivity.downloadHandler.sendMessage(msg);
	    }
}
