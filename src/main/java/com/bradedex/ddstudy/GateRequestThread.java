/*
 * Background thread that looks up a video by its mvrn code and sends the outcome to a Handler. It
 * builds a gate request URL, adding the user name and session id only when UserSession reports a
 * login. It then fetches the reply and parses it into a VideoBean. On success it sends what 0 with
 * the bean as obj; any exception is sent as what -2 with the exception as obj. A null result fails
 * at the log call and so is also reported as -2.
 */
package com.bradedex.ddstudy;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bradedex.ddstudy.model.VideoBean;
import com.bradedex.ddstudy.parser.VideoInfoParser;
import com.bradedex.ddstudy.util.HttpUtil;
import com.bradedex.ddstudy.util.UserSession;

public final class GateRequestThread extends Thread {
    private Context context;
    private Handler handler;
    private String mvrn;
    private String url;
    private VideoBean result;

    public GateRequestThread(Handler handler, String mvrn, Context context) {
        this.handler = handler;
        this.mvrn = mvrn;
        this.context = context;
    }

    @Override
    public final void run() {
        super.run();
        try {
            // When no user is logged in these stay empty, so uid= and sid= are still sent with no
            // value.
            String uid = "";
            String sid = "";
            // 如果用户已经登陆
            if (UserSession.getInstance(context).isLoggedIn()) {
                uid = UserSession.getInstance(context).getUserName();
                sid = UserSession.getInstance(context).getSessionId();
            }
            // A 12-character code is split into three groups of four joined by dashes, so
            // 123456789012 becomes 1234-5678-9012. Codes of any other length are sent as given.
            if (mvrn.length() == 12) {
                url = "http://gate.example:8080/payByUsertianjin/Client_requestGate.action?gn=1&mvrn="
                        + (mvrn.substring(0, 4) + "-"
                        + mvrn.substring(4, 8) + "-"
                        + mvrn.substring(8))
                        + "&source="
                        + Build.MODEL
                        + "$android"
                        + Build.VERSION.RELEASE + "&rmvrn=8&version=1.2.11&uid=" + uid + "&sid=" + sid + "&type=android";
            } else {
                url = "http://gate.example:8080/payByUsertianjin/Client_requestGate.action?gn=1&mvrn=" + mvrn
                        + "&source="
                        + Build.MODEL
                        + "$android"
                        + Build.VERSION.RELEASE + "&rmvrn=8&version=1.2.11&uid=" + uid + "&sid=" + sid + "&type=android";
            }

            // Spaces, for example in the device model name, are turned into + before the request
            // is made.
            url = url.replace(" ", "+");
            String responseString = HttpUtil.fetchString(url);
            VideoInfoParser videoinfoparser = new VideoInfoParser();
            videoinfoparser.parse(responseString);
            result = videoinfoparser.getResult();
            Log.e("DownloadThreadNew视频返回值result----DownloadThreadNew", this.result.toString());
        } catch (Exception exception) {
            // obtainMessage ties the message to this handler. The return keeps the success message
            // below from also being sent.
            Message message1 = handler.obtainMessage();
            exception.printStackTrace();
            message1.what = -2;
            message1.obj = exception;
            handler.sendMessage(message1);
            return;
        }
        // Reached only when the try block finished without an exception.
        Message message = handler.obtainMessage();
        if (result != null) {
            message.what = 0;
            message.obj = result;
            Log.e("in downloadThread", "success");
        } else {
            message.what = -1;
            Log.e("in downloadThread", "failure");
        }
        handler.sendMessage(message);
    }
}
