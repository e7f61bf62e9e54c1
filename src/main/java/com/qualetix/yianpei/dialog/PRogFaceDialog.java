/*
 * Same single-dialog pattern as PRogDialog, but with its own static field. This dialog and
 * PRogDialog's dialog can be open at the same time, and closing one leaves the other open. It
 * reuses PRogDialog.runOnMain to move work onto the main thread. All three public show methods
 * funnel into show with different cancelable and dimming settings.
 */
package com.qualetix.yianpei.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.WindowManager;

/**
 * 人脸识别用的加载框（与PRogDialog各自独立），可在任意线程调用
 */
public class PRogFaceDialog {
    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context, String message) {
        // Cancelable, with the usual dimmed background.
        show(context, message, true, false);
    }

    public static void showProgressDialog_noCancel(Context context, String message) {
        // The back key and outside taps do not close it. It closes through ProgressDialogDismiss
        // or a later show.
        show(context, message, false, false);
    }

    /**
     * overPreview为true时不压暗背景，相机预览保持可见
     */
    public static void showProgressDialog_noCancel(Context context, String message, boolean overPreview) {
        show(context, message, false, overPreview);
    }

    public static void ProgressDialogDismiss() {
        PRogDialog.runOnMain(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    private static void show(final Context context, final String message, final boolean cancelable, final boolean overPreview) {
        PRogDialog.runOnMain(new Runnable() {
            @Override
            public void run() {
                dismiss();
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(message);
                progressDialog.setCancelable(cancelable);
                progressDialog.show();
                // Clearing FLAG_DIM_BEHIND after show leaves whatever is behind the dialog, such
                // as a camera preview, at full brightness.
                if (overPreview) {
                    progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            }
        });
    }

    private static void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
