/*
 * Progress callback for MyService's FinalHttp download: each onLoading call logs the total and
 * loaded byte counts and the whole percentage done, and updates nothing else.
 */
package com.bradedex.ddstudy.download;

import android.util.Log;

import net.tsz.afinal.http.AjaxCallBack;

final class DownloadProgressListener extends AjaxCallBack {
	final MyService service;

	DownloadProgressListener(MyService service) {
		super();
		this.service = service;
	}

	@Override
	public final void onLoading(long count, long current) {
		super.onLoading(count, current);
		// Float operands keep the division fractional, so count 2000 and current 500 log 25.
		float total = count;
		float loaded = current;
		System.out.println((new StringBuilder()).append(total).append(":count")
				.append(loaded).append(":current").toString());
		System.out.println((int) ((loaded / total) * 100F));
		Log.e("myService---",
				(new StringBuilder()).append(count).append("--------")
						.append((int) ((loaded / total) * 100F)).toString());
	}
}
