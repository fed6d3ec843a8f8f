/*
 * Background version check for MainActivity. doInBackground fetches the server reply with HttpUtil
 * and parses it into versionInfo through VersionParser. onPostExecute then runs on the main thread
 * and, only when the parsed flag is 1, shows a prompt whose two buttons, UpdateOnClickListener and
 * ExitOnClickListener, read this task's fields.
 */
package com.bradedex.ddstudy;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.bradedex.ddstudy.model.VersionBean;
import com.bradedex.ddstudy.parser.VersionParser;
import com.bradedex.ddstudy.util.HttpUtil;

final class VersionCheckTask extends AsyncTask {
	VersionBean versionInfo;
	final MainActivity activity;

	VersionCheckTask(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Any exception from the fetch or parse is printed and swallowed, leaving versionInfo null;
	 * the method returns 0 in every case.
	 */
	private Integer fetchVersion() {
		try {// 检测版本更新
			String strUrl = "http://www.update-server.example:8080/payByUsertianjin/Client_requestGate.action?gn=3&type=android&version=1.2.11";
			String returnString = HttpUtil.fetchString(strUrl);
			VersionParser parser = new VersionParser();
			parser.parse(returnString);
			versionInfo = parser.getResult();
			Log.e("banbenjiance------------", versionInfo.toString() +"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchVersion();

	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((Integer) result);
		// A null versionInfo, from a failed fetch or parse, means no prompt is shown.
		if (versionInfo != null) {
			// Flag 0 and any flag other than 1 leave the app running without a prompt.
			if (versionInfo.getFlag() == 0) {

			} else if (versionInfo.getFlag() == 1) {
				new AlertDialog.Builder(activity)
						.setTitle("更新")
						.setMessage(
								"检测到新版本，请您更新(版本号" + versionInfo.getNewversion()
										+ ")")
						.setPositiveButton("更新", new UpdateOnClickListener(this))
						.setNegativeButton("退出", new ExitOnClickListener(this)).create().show();
			}
		}

	}
}
