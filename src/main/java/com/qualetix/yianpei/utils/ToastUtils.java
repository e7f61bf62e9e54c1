/*
 * Shows a short toast through the application-wide context held in TApplication, so callers need
 * no Context.
 */
package com.qualetix.yianpei.utils;

import android.widget.Toast;

import com.qualetix.yianpei.configs.TApplication;

/**
 * 无需传入Context的提示
 */
public class ToastUtils {

    public static void toastNormal(String message) {
        Toast.makeText(TApplication.context, message, Toast.LENGTH_SHORT).show();
    }
}
