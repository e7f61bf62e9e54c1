/*
 * Holds a news row's four text views, its image and the layout wrapping that image; no methods.
 */
package com.qualetix.yianpei.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 新闻列表行
 */
public class NewsHolder {
    public TextView txt_newsContent, txt_newsSource, txt_newsTime, txt_zhiding;
    public ImageView img_newsImage;
    public LinearLayout llayout_newsImage;
}
