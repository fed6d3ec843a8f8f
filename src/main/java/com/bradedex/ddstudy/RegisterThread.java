package com.bradedex.ddstudy;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bradedex.ddstudy.model.YanZhengMaBean;
import com.bradedex.ddstudy.parser.VerifyCodeParser;
import com.bradedex.ddstudy.util.HttpUtil;

import java.net.URLEncoder;

/**
 *  提交注册申请
 */
public final class RegisterThread extends Thread {
	
    private Context context;
    private Handler handler;
    private YanZhengMaBean result;
    private String uid;
    private String tel;
    private String pwd;
    private String repwd;
    private String county;
    // 年级
    private String grade;
    //学校
    private String school;
    private String secretKey;
    private String wechat;
    private String pwdHint;
    private String qq;
    private String email;

    public RegisterThread() { }
    
    public RegisterThread(Context context, Handler handler, String uid, String tel, String pwd, String repwd, String county, String grade, String school, String secretKey, String wechat, String pwdHint, String qq, String email) {
        this.context = context;
        this.handler = handler;
        this.uid = uid;
        this.tel = tel;
        this.pwd = pwd;
        this.repwd = repwd;
        this.county = county;
        this.grade = grade;
        this.school = school;
        this.secretKey = secretKey;
        this.wechat = wechat;
        this.pwdHint = pwdHint;
        this.qq = qq;
        this.email = email;
    }

    @Override
    public final void run() {
        try {
            // Each value is URL-encoded as UTF-8 except county and grade, which are appended as
            // they are and so must already be URL-safe. For example, a school of "A B" is sent as
            // sc=A+B.
            String urlStr = "http://gate.example:8080/payByUsertianjin/Client_requestGate.action?gn=2&action=9&&brow=&uid=" + URLEncoder.encode(uid, "UTF-8") + "&pwd="
                    + URLEncoder.encode(this.pwd, "UTF-8") + "&repwd=" + URLEncoder.encode(repwd, "UTF-8") + "&qx=" + county + "&tel=" + URLEncoder.encode(tel, "UTF-8") + "&grade=" + grade + "&sc=" + URLEncoder.encode(school, "UTF-8") + "&ssk=" + URLEncoder.encode(secretKey, "UTF-8") + "&wx="
                    + URLEncoder.encode(wechat, "UTF-8") + "&qq=" + URLEncoder.encode(qq, "UTF-8") + "&email=" + URLEncoder.encode(email, "UTF-8");
            String result = HttpUtil.fetchString(urlStr);
            VerifyCodeParser rp = new VerifyCodeParser();
            rp.parse(result);
            this.result = rp.getResult();
            // A null bean or a null result throws here and is reported as 4.
            String s = this.result.getResult();
            
            // This message is used only for the failure case; success sends a separate empty 1001.
            Message message = new Message();
            message.obj = this.result;
            if(s.equals("1")) {
                handler.sendEmptyMessage(1001);
            } else {
                message.what = 5;
                handler.sendMessage(message);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            handler.sendEmptyMessage(4);
        }
    }
}
