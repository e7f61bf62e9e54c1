/*
 * Abstract popup window that requires subclasses to attach control listeners and apply popup
 * settings.
 */
package com.qualetix.yianpei.base;

import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {
    /**
     * 对控件进行监听.
     */
    public abstract void widgetListener();

    /**
     * 配置弹窗
     */
    public abstract void setPopConfig();
}
