/*
 * Fetches book information for one book id over HTTP on its own thread and parses it with
 * BooksInformationParser. It reports back through the given Handler: MSG_BOOKS_OK with the parsed
 * bean in obj, or MSG_BOOKS_FAILED when parsing yields null or an exception is thrown. Callers
 * build it with a Handler bound to the thread that should receive the result, then call start.
 */
package com.bradedex.ddstudy;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bradedex.ddstudy.model.BooksInformationBean;
import com.bradedex.ddstudy.player.BooksInformationParser;
import com.bradedex.ddstudy.util.HttpUtil;

public final class BookInfoThread extends Thread {
	
	private String bookId;
	private BooksInformationBean bookInfo;
	private Context context;
	private Handler handler;
	/**
	 * These are the what codes the receiving Handler compares against. They are static fields, not
	 * compile-time constants.
	 */
	public static int MSG_BOOKS_OK = 35;
	public static int MSG_BOOKS_FAILED = 52;

	public BookInfoThread(Context context, Handler handler, String bookId) {
		this.context = context;
		this.handler = handler;
		this.bookId = bookId;
	}

	@Override
	public void run() {
		super.run();
		try {
			String str = HttpUtil.fetchString("http://www.edu-portal.example:8080/payByUsertianjin/Client_requestGate.action?gn=8&action=2&bid=" + bookId);
			Log.e("BooksInformationThread-----url",	"http://www.edu-portal.example:8080/payByUsertianjin/Client_requestGate.action?gn=8&action=2&bid=" + bookId);
			BooksInformationParser bookParser2 = new BooksInformationParser();
			bookParser2.parse(str);
			bookInfo = bookParser2.getBookInfo();
			Log.e("BooksInformationThread-----", bookInfo.toString());
			Message message = new Message();
			if (bookInfo != null) {
				// 解析成功
				message.obj = bookInfo;
				message.what = MSG_BOOKS_OK;
				handler.sendMessage(message);
			} else {
				handler.sendEmptyMessage(MSG_BOOKS_FAILED);
			}
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(MSG_BOOKS_FAILED);
		}
	}
	
}
