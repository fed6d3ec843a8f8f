package com.bradedex.ddstudy.download;

import android.util.Log;

import com.bradedex.ddstudy.util.HttpUtil;

import java.io.InputStream;

/**
 * Does DownService's network and file work off the main thread. Reports 2 when no stream could be
 * opened or the file could not be saved.
 */
final class DownloadThread extends Thread {
	final DownService service;

	DownloadThread(DownService service) {
		super();
		this.service = service;
	}

	public final void run() {
		Log.e("service", "thread");
		InputStream inputStream = service.openInputStream();
		if (inputStream != null) {
			try {
				// A separate request to the same url, made only to log its body. Its failure does
				// not affect the save below.
				Log.e("sdf---", HttpUtil.fetchString(service.url));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// 保存文件
			if (FileSaver.saveStream(inputStream, service.path, service.fileName)) {
				DownService.sendStatus(1);// 下载成功
			} else {
				DownService.sendStatus(2);// 保存失败
			}
		} else {
			DownService.sendStatus(2);// 下载失败
		}
	}
}
