/*
 * Keeps one shared ProgressDialog in a static field. Showing a new dialog first dismisses the
 * previous one. Both showing and dismissing go through runOnMain, so the dialog is only touched on
 * the main thread.
 */
package com.qualetix.yianpei.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 加载进度框，可在任意线程调用（在主线程显示/关闭）
 */
public class PRogDialog {

    private static ProgressDialog progressDialog;

    public static void showProgressDialog(final Context context, final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Only one dialog exists at a time: a second show replaces the first instead of
                // stacking on top of it.
                dismiss();
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        });
    }

    public static void ProgressDialogDismiss() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    private static void dismiss() {
        // The isShowing check skips dialogs that are already closed, and the field is cleared in
        // both cases.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    static void runOnMain(Runnable runnable) {
        // On the main thread the work runs at once. From other threads it is queued on the main
        // Looper in order, so a show followed by a dismiss still runs in that order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
