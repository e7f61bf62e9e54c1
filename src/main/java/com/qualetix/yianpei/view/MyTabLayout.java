/*
 * Adds nothing to EnterpriseInfoTabLayout and only passes the layout attributes on to it.
 */
package com.qualetix.yianpei.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 课程详情的标签栏，样式与企业信息的标签栏相同
 */
public class MyTabLayout extends EnterpriseInfoTabLayout {

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
