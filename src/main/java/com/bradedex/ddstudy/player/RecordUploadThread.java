package com.bradedex.ddstudy.player;

import android.content.Context;
import android.util.Log;

import com.bradedex.ddstudy.util.HttpUtil;
import com.bradedex.ddstudy.util.UserSession;

/**
 * Reports a viewing record of the video or lesson hid: type 1 started, 2 and 3 the second and third
 * point (or level) reached, 4 finished. The reply is not read and a failure is only logged.
 */
public final class RecordUploadThread extends Thread {
   private Context context;
   private String hid;
   private int type;

   public RecordUploadThread(Context context, String hid, int type) {
      this.context = context;
      this.hid = hid;
      this.type = type;
   }

   public final void run() {
      try {
         String uid = "";
         String sid = "";
         if (UserSession.getInstance(context).isLoggedIn()) {
            uid = UserSession.getInstance(context).getUserName();
            sid = UserSession.getInstance(context).getSessionId();
         }
         String url = "http://www.study-service.example:8080/payByUsertianjin/Client_requestGate.action?gn=7&action=1";
         url = url + "&hid=" + hid;
         url = url + "&type=" + type;
         url = url + "&uid=" + uid;
         url = url + "&sid=" + sid;
         HttpUtil.fetchString(url);
      } catch (Exception error) {
         Log.e("RecordUploadThread", "error", error);
      }
   }
}
