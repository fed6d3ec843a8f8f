/*
 * Performs HTTP GET requests with the Apache HttpClient, routing them through the platform's
 * default ProxySelector so that system proxy settings apply. fetchString reads the whole response
 * body as UTF-8 text, while openStream hands the raw body stream to the caller. Failures,
 * including checked ones such as invalid URIs or I/O errors, propagate unwrapped through rethrow.
 */
package com.bradedex.ddstudy.util;

import android.util.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ProxySelector;
import java.net.URI;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.params.HttpConnectionParams;

public final class HttpUtil {

    public static String fetchString(String url) {
        try {
            Log.e("各种URL----", url);
            // The body is read in 1024-char chunks whatever the HTTP status is, so an error page
            // also comes back as text.
            StringBuffer result = new StringBuffer();
            HttpClient client = new DefaultHttpClient();
            ((DefaultHttpClient) client).setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
            // 请求超时
            HttpConnectionParams.setConnectionTimeout(client.getParams(), 60 * 1000);
            // 读取超时
            HttpConnectionParams.setSoTimeout(client.getParams(), 20 * 1000);
            HttpGet get = new HttpGet();
            URI uri = new URI(url);
            get.setURI(uri);
            InputStream is = client.execute(get).getEntity().getContent();
            InputStreamReader reader = new InputStreamReader(is, "UTF-8");
            char[] buffer = new char[1024];
            int len = 0;
            while ((len = reader.read(buffer)) != -1) {
                result.append(new String(buffer, 0, len));
            }
            is.close();
            reader.close();
            return result.toString();
        } catch (Throwable t) {
            // rethrow always throws, so this throw is never reached; it only tells the compiler
            // that the method ends here.
            throw HttpUtil.<RuntimeException>rethrow(t);
        }
    }
    
    /**
     * No timeouts are set here, and the caller owns the returned stream and must close it.
     */
    public static InputStream openStream(String url) {
        try {
            HttpClient client = new DefaultHttpClient();
            ((DefaultHttpClient) client).setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
            HttpGet get = new HttpGet();
            URI uri = new URI(url);
            get.setURI(uri);
            return client.execute(get).getEntity().getContent();
        } catch (Throwable t) {
            throw HttpUtil.<RuntimeException>rethrow(t);
        }
    }

    // rethrows the original exception unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
