/*
 * Holds one text view and one image for a news detail row.
 */
package com.qualetix.yianpei.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 新闻详情行
 */
public class NewsDetailHolder {
    public TextView txt_newsContent;
    public ImageView img_newsImage;
}
