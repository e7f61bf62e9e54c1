/*
 * Banner dot indicator whose selected dot is white and whose other dots are white with alpha 0x88,
 * set once in the constructor.
 */
package com.qualetix.yianpei.widget;

import android.content.Context;
import android.graphics.Color;

import com.youth.banner.indicator.CircleIndicator;

/**
 * 轮播图圆点指示器：当前页白色，其余半透明白色
 */
public class CircleIndicatorCoty extends CircleIndicator {

    public CircleIndicatorCoty(Context context) {
        super(context);
        getIndicatorConfig().setSelectedColor(Color.WHITE);
        getIndicatorConfig().setNormalColor(Color.parseColor("#88ffffff"));
    }
}
