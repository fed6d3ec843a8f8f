/*
 * Fetches one page of multimedia comments for a comment id on a background thread and parses them
 * with CommentParser. For each CommentItem it downloads the picture, text and voice clip whose URL
 * is non-null, and stores the results on the item. The result goes back to the handler as one
 * Message: what=1 with the item list in obj, or what=-1 if the fetch or the parse throws. Each
 * per-item download catches its own exceptions and yields null, so a failed media file leaves that
 * field empty without failing the whole page.
 */
package com.bradedex.ddstudy.comment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bradedex.ddstudy.util.HttpUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public final class CommentDownloadThread extends Thread {
	private Context context;
	private Handler handler;
	private String commentId;
	private int page;
	/**
	 * Counts every instance constructed, across all instances, and logs the count. The shown code
	 * only ever raises it.
	 */
	static int threadCount = 0;
	private int totalPage;
	private List comments;

	public CommentDownloadThread(Context c, Handler h, String id) {
		this.context = c;
		this.handler = h;
		this.commentId = id;
		this.page = 0;
		threadCount++;
		Log.e("pic", "mmsDownloadThread number:" + threadCount);
	}

	/**
	 * urlStr is appended straight after the fixed base, which has no trailing slash, so it must
	 * carry its own leading separator. Returns null when opening or reading fails, and when
	 * BitmapFactory cannot decode the bytes.
	 */
	private static Bitmap downloadPicture(String urlStr) {
		try {
			InputStream is = HttpUtil
					.openStream("http://www.media-host.example/media2" + urlStr);
			Log.e("pic", "get pic from:http://www.media-host.example/media2" + urlStr);
			Bitmap pic = BitmapFactory.decodeStream(is);
			is.close();
			return pic;

		} catch (Exception e) {
			Log.e("pic",
					"get pic from:http://www.media-host.example/media2" + urlStr
							+ "error--------------------------------------------");
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Unlike the picture and text helpers, urlStr is used as a complete URL with no base prefix.
	 * The file path is built from commentId and position, so id "A7" at position 2 writes
	 * /sdcard/ddstudy/A7_2.amr.
	 */
	private String downloadVoice(String urlStr, int position) {
		String fileName = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			in = HttpUtil.openStream(urlStr);

			out = new FileOutputStream("/sdcard/ddstudy/" + this.commentId
					+ "_" + position + ".amr");
			// Copies in 100-byte chunks, writing exactly len bytes each time because the last read
			// may fill only part of the buffer.
			byte[] buffer = new byte[100];
			int len = 0;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// fileName is set only after the whole copy succeeds, so any exception makes the
			// method return null.
			fileName = "/sdcard/ddstudy/" + this.commentId + "_" + position
					+ ".amr";
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null) {
					out.flush();
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return fileName;
	}

	/**
	 * Uses the same base prefix as downloadPicture and returns null on any exception.
	 */
	private static String downloadText(String urlStr) {

		try {
			String text = HttpUtil
					.fetchString("http://www.media-host.example/media2" + urlStr);
			return text;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Requests page 0 with msgType=1 on every run, whatever the page field holds.
	 */
	public final void run() {
		super.run();
		try {
			String msgXml = HttpUtil
					.fetchString("http://www.media-host.example/media2/system/usercomments.asp?onecode="
							+ this.commentId + "&page=" + 0 + "&msgType=1");
			Log.e("DownloadThread", "getXML:" + msgXml + "---------------");
			CommentParser parser = new CommentParser();
			parser.parse(msgXml);
			this.comments = parser.getComments();
			this.totalPage = parser.getTotal();
			Log.e("pic", "mms comment size:" + comments.size());
			for (int i = 0; i < comments.size(); i++) {
				CommentItem c = (CommentItem) comments.get(i);
				String title = c.getTitle();
				String picUrl = c.getPicUrl();
				String textUrl = c.getTextUrl();
				String voiceUrl = c.getVoiceUrl();
				Log.e("DownloadThread", "comment " + i + "title:"
						+ c.getTitle());
				Log.e("DownloadThread", "comment " + i + "picUrl:"
						+ c.getPicUrl());
				Log.e("DownloadThread", "comment " + i + "txtUrl:"
						+ c.getTextUrl());
				if (picUrl != null) {
					Bitmap pic = downloadPicture(picUrl);
					c.setPic(pic);
				}
				if (textUrl != null) {
					String text = downloadText(textUrl);
					c.setText(text);
				}
				if (voiceUrl != null) {
					// Using the loop index gives each comment of this id its own voice file name.
					String fileName = downloadVoice(voiceUrl, i);
					c.setVoiceFile(fileName);
				}
				Log.e("DownloadThread", "comment " + i + "Bitmap:"
						+ (c.getPic() == null));
				Log.e("DownloadThread", "comment " + i + "text:" + c.getText());
				Log.e("DownloadThread", "comment " + i + "text:" + c.getVoiceFile());
			}
			Log.e("DownloadThread", "totalPage:" + this.totalPage);
		} catch (Exception e) {
			Log.e("DownloadThread", "error", e);

			// Sends the failure message and returns at once, so no success message follows an
			// error.
			Message msg = Message.obtain();
			msg.what = -1;
			handler.sendMessage(msg);
			return;
		}
		// obj carries the list of CommentItem objects, not plain strings.
		Message msg = Message.obtain();
		msg.obj = comments;
		msg.what = 1;
		handler.sendMessage(msg);
	}
}
