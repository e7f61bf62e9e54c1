/*
 * Only passes its prompt text and its two button labels to the UpdateVersionDialog constructor.
 */
package com.qualetix.yianpei.dialog;

import android.content.Context;

/**
 * 提示去实名认证的弹窗，创建即显示；onConfirm(1)去认证，onConfirm(0)暂不认证
 */
public abstract class TipGoRenzhengDialog extends UpdateVersionDialog {

    public TipGoRenzhengDialog(Context context) {
        super(context, "您还未完成实名认证，是否现在去认证？", "暂不认证", "去认证");
    }
}
