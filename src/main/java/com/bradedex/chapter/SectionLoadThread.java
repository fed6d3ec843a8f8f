/*
 * Downloads the video list for one section on a background thread and hands it to a Handler. It
 * builds the request from the book, chapter and section ids and parses the reply with
 * VideoListParser. It then sends MSG_SUCCESS with the list as obj, or MSG_FAILURE when the list is
 * empty.
 */
package com.bradedex.chapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bradedex.ddstudy.player.VideoListParser;
import com.bradedex.ddstudy.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class SectionLoadThread extends Thread{
    public static int MSG_SUCCESS = 3;
    public static int MSG_FAILURE = 4;
    private String bookId;
    private String chapterId;
    private String sectionId;
    private Context context ;
    private Handler handler;
    private List sectionList ;
    public SectionLoadThread() {
        super();
    }
    public SectionLoadThread(String bookId,String chapterId,String sectionId,Context context ,Handler handler) {
        this.bookId= bookId;
        this.chapterId = chapterId;
        this.sectionId = sectionId;
        this.context= context;
        this.handler = handler;
        // The list starts empty, so a failed fetch or parse leaves its size at 0, which run()
        // reports as MSG_FAILURE.
        sectionList = new ArrayList();
    }
    @Override
    public void run() {
        super.run();
        String strUrl = "http://www.server.example:8080/payByUsertianjin/Client_requestGate.action?gn=8" +
        		"&action=7&bid="+bookId+"&chpid="+chapterId+"&secid="+this.sectionId;
        try {
            String content = HttpUtil.fetchString(strUrl);
            // 解析视频信息
            VideoListParser parser = new VideoListParser();
            parser.parse(content);
            sectionList = parser.getVideoList();
            Log.e("zhangjieitemclick----", sectionList.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Message msg = Message.obtain();
        // The outcome depends only on list size: an exception or a reply with zero videos gives
        // what=4, and any entries give what=3.
        if(sectionList.size() == 0 ){   // 获取列表没有数据
            msg.what =MSG_FAILURE;
            handler.sendMessage(msg);
        }else{
            msg.obj = sectionList;
            msg.what = MSG_SUCCESS;
            handler.sendMessage(msg);
        }
    }

}
