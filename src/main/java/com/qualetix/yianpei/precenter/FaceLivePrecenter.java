/*
 * Abstract hook for starting liveness detection: the Context overload ignores its argument and
 * calls the subclass's no-argument initLicense.
 */
package com.qualetix.yianpei.precenter;

import android.content.Context;

/**
 * 活体检测：厂商SDK的授权初始化不在本工程中，直接进入活体检测页面（initLicense()由调用方启动）
 */
public abstract class FaceLivePrecenter {

    public void initLicense(Context context) {
        initLicense();
    }

    public abstract void initLicense();
}
