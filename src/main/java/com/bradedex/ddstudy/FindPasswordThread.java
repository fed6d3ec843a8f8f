/*
 * Background thread that asks the gate server to reset the password for a user id. It parses the
 * reply with PasswordResetParser and reports to the caller's Handler with an empty message: 2001
 * when the status result is "1", and 2002 otherwise.
 */
package com.bradedex.ddstudy;

import android.os.Handler;
import android.util.Log;

import com.bradedex.ddstudy.model.PasswordResetBean;
import com.bradedex.ddstudy.parser.PasswordResetParser;
import com.bradedex.ddstudy.util.HttpUtil;

/**
 *  找回密码<br />
 *  根据UID向服务器发出请求
 */
public final class FindPasswordThread extends Thread {
    private Handler handler;
    private String uid;
    private String response;

    public FindPasswordThread(Handler handler, String uid) {
        this.handler = handler;
        this.uid = uid;
    }

    @Override
    public final void run() {
        super.run();
        try {
            response = HttpUtil.fetchString("http://gate.example:8080/payByUsertianjin/Client_requestGate.action?gn=2&action=7&uid=" + uid);
            PasswordResetParser resultparser = new PasswordResetParser();
            new PasswordResetBean();
            resultparser.parse(response);
            PasswordResetBean passwordresetbean = resultparser.getResult();
            Log.e("找回密码---", passwordresetbean.toString());
            // A null bean or a null status throws here and is caught below, so it also ends as
            // 2002.
            if (passwordresetbean.getStatusResult().equals("1")) {
            	// 成功
                handler.sendEmptyMessage(2001);
            } else {
            	// 失败
                handler.sendEmptyMessage(2002);
            }
        } catch (Exception exception) {
            exception.printStackTrace();

            // Any failure, whether network, parsing or null data, is reported with the same 2002
            // as a refused reset.
            handler.sendEmptyMessage(2002);
        }
    }
}
