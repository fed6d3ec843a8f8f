package com.bradedex.ddstudy.download;

import android.util.Log;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Logs FinalHttp download progress for MyService.
 */
final class DownloadProgressListener extends AjaxCallBack {
	final MyService service;

	DownloadProgressListener(MyService service) {
		super();
		this.service = service;
	}

	@Override
	public final void onLoading(long count, long current) {
		super.onLoading(count, current);
		// Converted to float so the ratio is not integer division. For example, 250 of 1000 bytes
		// logs 25.
		float f = count;
		float f1 = current;
		System.out.println((new StringBuilder()).append(f).append(":count")
				.append(f1).append(":current").toString());
		System.out.println((int) ((f1 / f) * 100F));
		Log.e("myService---",
				(new StringBuilder()).append(count).append("--------")
						.append((int) ((f1 / f) * 100F)).toString());
	}
}
