/*
 * Holds public references to the widgets of one study-page row, including a com.youth.banner
 * Banner and several frame and linear layouts. It has no methods, so all binding is done by
 * whatever code uses it.
 */
package com.qualetix.yianpei.holder;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.Banner;

/**
 * 学习页列表行
 */
public class StudyHolder {
    public TextView txt_courseDesc, txt_courseName, txt_tuijianDesc, txt_tuijianName, txt_courseTitle;
    public ImageView img_courseImage, img_tuijianImage;
    public Banner banner;
    public FrameLayout include_banner, flayout_platform;
    public LinearLayout llayout_courseTitle, include_courseContent, include_tuijianContent;
}
