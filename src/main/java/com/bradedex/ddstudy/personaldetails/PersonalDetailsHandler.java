/*
 * Applies the results of two background jobs on the UI thread. A details load
 * (PersonalDetailsLoader codes) fills the form from its bean, and a profile update
 * (ProfileUpdateThread codes) becomes a toast. Branches test msg.what in order, so a code shared
 * by both senders would go to the loader branch.
 */
package com.bradedex.ddstudy.personaldetails;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

/**
 * 线程处理类
 */
final class PersonalDetailsHandler extends Handler {
	
	final PersonalDetailsActivity activity;
	
	PersonalDetailsHandler(PersonalDetailsActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// Hidden for every message, whichever job sent it.
		activity.progressBar.setVisibility(View.GONE);
		if(msg.what==PersonalDetailsLoader.MSG_SUCCESS) {
			activity.personalDetails = (PersonalDetailsBean) msg.obj;
			if(activity.personalDetails.toString()!=null) {
				activity.usernameEdit.setText(activity.personalDetails.getUname());
				activity.phoneEdit.setText(activity.personalDetails.getTel());
				activity.schoolEdit.setText(activity.personalDetails.getSchool());
				activity.wxEdit.setText(activity.personalDetails.getWx());
				activity.qqEdit.setText(activity.personalDetails.getQq());
				activity.emailEdit.setText(activity.personalDetails.getEmail());
				// The grade and district strings are used directly as spinner positions: "3"
				// selects the fourth item. A non-numeric value throws NumberFormatException here.
				activity.gradeSpinner.setSelection(Integer.parseInt(activity.personalDetails.getGrade()));
		        activity.countySpinner.setSelection(Integer.parseInt(activity.personalDetails.getDistrict()));
			}
			
		}else if(msg.what==PersonalDetailsLoader.MSG_FAILURE) {
			
		}else if(msg.what==ProfileUpdateThread.MSG_SUCCESS) {
			activity.updateResult = (UpdateResultBean) msg.obj;
			Log.e("sdf-----------------",activity.updateResult+"");
			// "1" means the update was accepted; any other status shows the server's own message.
			if(activity.updateResult.getStatusResult().equals("1")) {
				Toast.makeText(activity, "更新资料成功", Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(activity, activity.updateResult.getStatusMessage(), Toast.LENGTH_SHORT).show();
			}
		}else if(msg.what==ProfileUpdateThread.MSG_FAILURE) {
			Toast.makeText(activity, "更新资料失败，请重试", Toast.LENGTH_SHORT).show();
		}
	}

}
