/*
 * Runs as a background thread that fetches the resource list for one bid over HTTP, parses it and
 * reports to the given Handler. On success it sends what 1 with the parsed list in obj; any
 * exception sends what 2 with no obj.
 */
package com.bradedex.ddstudy.tuijianziyuan;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bradedex.ddstudy.util.HttpUtil;

import java.util.List;

/**
 * 抓取推荐资源
 * 
 */
public  final class DaBaoZiYuanFetchThread extends Thread
{
    private Context context;
    private Handler handler;
    private String bid;
    
    private List results;
   
    public DaBaoZiYuanFetchThread(Context context, Handler handler, String bid) {
        this.context = context;
        this.handler = handler;
        this.bid = bid;
    }
   
    public final void run()
    {
        Message msgMessage;
        super.run();
        // The message is obtained before the try so both the success and the failure branch can
        // send it.
        msgMessage = Message.obtain();
        try {
        	String result = HttpUtil.fetchString("http://www.resource-server.example:8080/payByUsertianjin/Client_requestGate.action?gn=12&action=1&bid="+bid);
        	DaBaoZiYuanParser parser = new DaBaoZiYuanParser();
            parser.parse(result);
            results = parser.getGroups();
            // If getGroups returns null, this toString call throws inside the try, so the catch
            // sends what 2 instead.
            Log.e("dabaodeshuju--------------", ""+ results.toString());
            msgMessage.obj = results;
            // 通过消息发送到主UI线程
            msgMessage.what = 1;
            handler.sendMessage(msgMessage);
		} catch (Exception e) {
			e.printStackTrace();
			msgMessage.what = 2;
            handler.sendMessage(msgMessage);
		}

    }

}
