/*
 * Performs a plain HttpURLConnection GET on a new thread for each call. The body, decoded as
 * UTF-8, or any exception is handed back on the main thread through ResultCallback, so callers can
 * update views directly in either method.
 */
package com.qualetix.yianpei.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 简单的GET请求：在子线程请求，结果回到主线程
 */
public class OkHttpUtils {
    /**
     * Shared handler on the main looper, so both callbacks run on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void get(final String url, final ResultCallback<String> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Connect and read timeouts of 20 seconds each; a timeout reaches the caller
                    // through onFailure.
                    connection.setConnectTimeout(20000);
                    connection.setReadTimeout(20000);
                    // Any status other than 200, such as 404 or 204, becomes an exception carrying
                    // the code, so it goes to onFailure.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new java.io.IOException("HTTP " + connection.getResponseCode());
                    }
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // read returns -1 at end of stream; until then the body is copied in chunks of
                    // up to 4 KB.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    // The whole body is held in memory before it is decoded.
                    final String result = out.toString("UTF-8");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * One get posts exactly one of the two methods, always on the main thread.
     */
    public static abstract class ResultCallback<T> {
        public abstract void onFailure(Exception e);

        public abstract void onSuccess(T response);
    }
}
