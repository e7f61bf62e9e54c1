/*
 * Adds nothing to FragmentTabHost; both constructors only pass their arguments on, so it can be
 * created in code or inflated from XML.
 */
package com.qualetix.yianpei.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentTabHost;

/**
 * 主界面底部Tab（旧主界面MainActivity使用）
 */
public class MyFragmentTabHost extends FragmentTabHost {

    public MyFragmentTabHost(Context context) {
        super(context);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
