/*
 * Dialog base that removes the title bar. requestWindowFeature must run before setContentView, so
 * subclasses call super first.
 */
package com.qualetix.yianpei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 无标题的对话框基类
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
