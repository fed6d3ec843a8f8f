/*
 * Fetches a book's chapter list over HTTP on a background thread, parses it with ChapterXmlParser
 * and reports back through the given Handler. If a response arrived, the message has what=1 and
 * the chapter list as obj; otherwise an empty message with what=0 is sent.
 */
package com.bradedex.chapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bradedex.ddstudy.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

// 章信息下载类
public class ChapterLoadThread extends Thread {
    private String response;
    private List chapters = new ArrayList();
    private List cache = new ArrayList();
    private Context context;
    private Handler handler;
    private String bookId;
    public ChapterLoadThread() {
        super();
    }
    public ChapterLoadThread(Context context, Handler handler, String bookId) {
        this.context = context;
        this.handler = handler;
        this.bookId = bookId;
    }
    public void run() {
        super.run();
        // bookId is appended as the bid query parameter, so a null id becomes the text null.
        String strUrl = "http://www.server.example:8080/payByUsertianjin/Client_requestGate.action?gn=8&action=6&bid=" + bookId;
        try {
            response = HttpUtil.fetchString(strUrl);
            ChapterXmlParser parser = new ChapterXmlParser();
            parser.parseXml(response);
            chapters = parser.getChapters();
            Log.e("章信息-----", chapters.toString()); // getChapters() 获得章信息的集合
        } catch (Exception e) {
            e.printStackTrace();
        }
        Message msg = Message.obtain();
        Message.obtain();
        // Success depends only on whether response text arrived, not on the parse result, so a
        // reply that parses to nothing still sends what=1.
        if (response != null) {
            msg.obj = chapters;
            msg.what = 1;
            handler.sendMessage(msg);
        } else {
            msg.what = 0;
            handler.sendEmptyMessage(msg.what);
        }
    }
}
