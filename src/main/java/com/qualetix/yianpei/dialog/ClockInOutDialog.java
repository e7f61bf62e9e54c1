/*
 * Shows an alert when constructed, with the given text as its message and an OK button that only
 * closes it; no reference to the dialog is kept.
 */
package com.qualetix.yianpei.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 签到/签退结果提示（网页给出的提示文字）
 */
public class ClockInOutDialog {

    public ClockInOutDialog(Context context, String data) {
        new AlertDialog.Builder(context).setTitle("打卡结果").setMessage(data).setPositiveButton("确定", null).show();
    }
}
