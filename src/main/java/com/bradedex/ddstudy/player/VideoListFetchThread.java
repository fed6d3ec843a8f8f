/*
 * Fetches video details for one mvrn on a background thread and reports the outcome to a Handler.
 * run builds the request URL, adding the session's uid and sid when a user is logged in, downloads
 * it with HttpUtil and parses it with VideoDetailParser. It then posts what 101 with the first
 * VideoBean and the mvrn in the data bundle, or what -101 after an exception or when the list is
 * empty.
 */
package com.bradedex.ddstudy.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bradedex.ddstudy.util.HttpUtil;
import com.bradedex.ddstudy.util.UserSession;

import java.util.List;

public final class VideoListFetchThread extends Thread {
   private String previousMvrn;
   private String mvrn;
   private Handler handler;
   private Context context;
   private List videoList;

   public VideoListFetchThread(Handler handler, String mvrn, String previousMvrn, Context context) {
      this.mvrn = mvrn;
      this.handler = handler;
      this.previousMvrn = previousMvrn;
      this.context = context;
   }

   public final void run() {
      super.run();

      String url;
      try {
         // Empty strings are sent as uid and sid when no user is logged in.
         String uid = "";
         String sid = "";
         if (UserSession.getInstance(context).isLoggedIn()) {
            uid = UserSession.getInstance(context).getUserName();
            sid = UserSession.getInstance(context).getSessionId();
         }

         Log.e("xiangguan-------", "----------------");
         url = "http://www.videoservice.example:8080/payByUsertianjin/Client_requestGate.action?";
         url = url + "gn=" + 1;
         url = url + "&mvrn=" + this.mvrn;
         url = url + "&source=" + android.os.Build.MODEL + "$" + "android" + android.os.Build.VERSION.RELEASE;
         url = url + "&rmvrn=" + previousMvrn;
         url = url + "&version=1.2.11";
         url = url+"&uid="+uid;
         url = url+"&sid="+sid;
         url = url + "&type=android";
         // Build.MODEL can contain spaces; "Pixel 7", for example, becomes "Pixel+7" in the query.
         url = url.replace(" ","+");
         String httpRequestResult = HttpUtil.fetchString(url);
         VideoDetailParser parser = new VideoDetailParser();
         parser.parse(httpRequestResult);
         this.videoList = parser.getVideoList();
      } catch (Exception error) {
         Log.e("DownloadThread", "error", error);
         Message message = Message.obtain();
         message.what = -101;
         handler.sendMessage(message);
         return;
      }

      // Only the first parsed entry is delivered, even when several come back.
      if (this.videoList.size() > 0) {
         Message msg = Message.obtain();
         msg.obj = videoList.get(0);
         msg.what = 101;
         msg.getData().putString("mvrn", mvrn);
         handler.sendMessage(msg);
      } else {
         Message msg = Message.obtain();
         msg.what = -101;
         handler.sendMessage(msg);
      }
   }
}
