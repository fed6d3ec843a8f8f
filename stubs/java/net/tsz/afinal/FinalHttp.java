/*
 * Stand-in for afinal's FinalHttp (the library is not served by any registry): only the members that
 * the app calls. Real HTTP through Apache httpclient, honouring the JVM proxy settings; results are
 * delivered to the AjaxCallBack on the main thread.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProxySelector;
import java.util.LinkedHashMap;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.util.EntityUtils;

public class FinalHttp {
	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	private final Handler main = new Handler(Looper.getMainLooper());

	public void addHeader(String name, String value) {
		headers.put(name, value);
	}

	/** Asynchronous GET: the body as a String, or null when the request fails. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void get(final String url, final AjaxCallBack callBack) {
		new Thread() {
			public void run() {
				String body = null;
				try {
					HttpEntity entity = execute(url).getEntity();
					body = entity == null ? null : EntityUtils.toString(entity, "UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String result = body;
				main.post(new Runnable() {
					public void run() {
						callBack.onSuccess(result);
					}
				});
			}
		}.start();
	}

	/** Downloads url into target, reporting progress; the File on success, null on failure. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public HttpHandler download(final String url, final String target, final AjaxCallBack callBack) {
		final HttpHandler handler = new HttpHandler();
		new Thread() {
			public void run() {
				File file = new File(target);
				boolean ok = false;
				try {
					HttpEntity entity = execute(url).getEntity();
					final long count = entity.getContentLength();
					InputStream in = entity.getContent();
					OutputStream out = new FileOutputStream(file);
					byte[] buf = new byte[8192];
					long current = 0;
					int n;
					while (!handler.isStopped() && (n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
						current += n;
						final long done = current;
						main.post(new Runnable() {
							public void run() {
								callBack.onLoading(count, done);
							}
						});
					}
					out.close();
					in.close();
					ok = !handler.isStopped();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final File result = ok ? file : null;
				main.post(new Runnable() {
					public void run() {
						callBack.onSuccess(result);
					}
				});
			}
		}.start();
		return handler;
	}

	private HttpResponse execute(String url) throws Exception {
		DefaultHttpClient client = new DefaultHttpClient();
		client.setRoutePlanner(new ProxySelectorRoutePlanner(
				client.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
		HttpGet get = new HttpGet(url);
		for (Map.Entry<String, String> h : headers.entrySet()) {
			get.addHeader(h.getKey(), h.getValue());
		}
		return client.execute(get);
	}
}
