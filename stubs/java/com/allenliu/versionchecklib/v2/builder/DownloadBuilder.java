// A small stand-in for the versionchecklib download mission, written from its callers: shows the
// update dialog (title, text, URL); confirming downloads the URL into the app's files dir on a
// worker thread; declining a forced update calls the ForceUpdateListener.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {
    private final UIData uiData;
    private ForceUpdateListener forceUpdateListener;
    private AlertDialog dialog;
    private volatile HttpURLConnection connection;
    private volatile boolean cancelled;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        this.forceUpdateListener = listener;
        return this;
    }

    public void executeMission(final Context context) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(uiData.title)
                .setMessage(uiData.content + "\n" + uiData.downloadUrl)
                .setCancelable(forceUpdateListener == null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        download(context.getApplicationContext());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (forceUpdateListener != null) {
                            forceUpdateListener.onShouldForceUpdate();
                        }
                    }
                })
                .show();
    }

    /**
     * This stub only saves the file to the app's files dir and nothing installs it, whereas the
     * library's own mission goes on to install the downloaded APK.
     */
    private void download(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String name = Uri.parse(uiData.downloadUrl).getLastPathSegment();
                File file = new File(context.getFilesDir(), name == null ? "update.apk" : name);
                try {
                    connection = (HttpURLConnection) new URL(uiData.downloadUrl).openConnection();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while (!cancelled && (n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    }
                } catch (Exception e) {
                    file.delete();
                } finally {
                    if (cancelled) {
                        file.delete();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    public void cancel() {
        cancelled = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
