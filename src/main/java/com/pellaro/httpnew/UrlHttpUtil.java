/*
 * Sends form-encoded POST requests on a new background thread and delivers the outcome on the main
 * thread through a handler bound to the main looper. post passes every URL through target, which
 * swaps scheme and host when the sdk.server property is set. Only HTTP 200 reaches onResponse; any
 * other status, or an exception, reaches onFailure.
 */
package com.pellaro.httpnew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求：后台线程POST表单，结果回到主线程。
 * 系统属性 sdk.server（如 http://127.0.0.1:8080）设置时，所有SDK地址的协议和主机换成它。
 */
public class UrlHttpUtil {
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static String target(String url) {
		String server = System.getProperty("sdk.server");
		if (server == null || server.isEmpty()) {
			return url;
		}
		int pathStart = url.indexOf('/', url.indexOf("://") + 3);
		return server + (pathStart < 0 ? "" : url.substring(pathStart));
	}

	public static void post(Context context, final String url, final Map<String, String> map, final CallBackString callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int code = -1;
				String result;
				try {
					StringBuilder body = new StringBuilder();
					// Keys and values are URL-encoded as UTF-8 and joined as k=v&k=v; a null value
					// is sent as the text "null".
					for (Map.Entry<String, String> e : map.entrySet()) {
						if (body.length() > 0) {
							body.append('&');
						}
						body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
								.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(target(url)).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(15000);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = conn.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					code = conn.getResponseCode();
					// Statuses of 400 and above are read from the error stream so the server's
					// body still reaches onFailure; a null stream leaves the result empty.
					InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					int n;
					while (in != null && (n = in.read(buf)) != -1) {
						bytes.write(buf, 0, n);
					}
					result = bytes.toString("UTF-8");
				} catch (Exception e) {
					// If connecting fails, code stays -1 and the exception's text becomes the
					// message.
					result = String.valueOf(e);
				}
				final int status = code;
				final String content = result;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (status == HttpURLConnection.HTTP_OK) {
							callBack.onResponse(content);
						} else {
							callBack.onFailure(status, content);
						}
					}
				});
			}
		}).start();
	}
}
