/*
 * Sends a URL-encoded form POST and returns the response body as UTF-8 text, using the connect and
 * read timeouts from ServerConfigs.
 */
package com.zalnolor.baseproject.util;

import com.zalnolor.baseproject.config.ServerConfigs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * 网络请求
 */
public class NetUtil {

	/**
	 * 表单方式POST请求，返回服务器应答文本
	 */
	public String sendPost(String url, HashMap<String, String> params) throws IOException, TimeoutException {
		StringBuilder body = new StringBuilder();
		// Entries are joined with & in the map's iteration order, and a null value is sent as an
		// empty string, so {a=1, b=null} may encode as a=1&b=.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(ServerConfigs.SERVER_CONNECT_TIMEOUT);
			connection.setReadTimeout(ServerConfigs.SERVER_CONNECT_TIMEOUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// getInputStream throws an IOException when the HTTP status is 400 or higher, so a
			// body is returned only for successful answers.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int len; (len = in.read(buffer)) != -1;) {
				result.write(buffer, 0, len);
			}
			in.close();
			return result.toString("UTF-8");
		} catch (SocketTimeoutException e) {
			throw new TimeoutException(e.getMessage());
		} finally {
			connection.disconnect();
		}
	}
}
