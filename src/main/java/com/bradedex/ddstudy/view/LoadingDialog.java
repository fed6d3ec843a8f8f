/*
 * Wraps a ProgressDialog with a fixed loading message; callers pair showDialog with dismissDialog.
 */
package com.bradedex.ddstudy.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * @ClassName: LoadingDialog
 * (等待对话框)
 * 
 */
public final class LoadingDialog{
	private ProgressDialog progressDialog;

    public LoadingDialog(Context context) {

    	progressDialog = new ProgressDialog(context);
    	progressDialog.setMessage("正在加载视频，请稍候...");
    	// Outside touches cannot close the dialog, but the back key can.
    	progressDialog.setCanceledOnTouchOutside(false);
    	progressDialog.setCancelable(true);
    }
    
    public final void dismissDialog()
    {
    	progressDialog.dismiss();
    }

    public final void showDialog()
    {
    	progressDialog.show();
    }
}
