/*
 * Holds a video row's five text views and one image as plain fields.
 */
package com.qualetix.yianpei.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 视频列表行
 */
public class VideoHolder {
    public TextView txt_commentCount, txt_goodCount, txt_title, txt_watchCount, txt_total;
    public ImageView mVideo;
}
