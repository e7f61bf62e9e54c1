/*
 * Holds public references to a collection row's two text views, one image and a status layout; no
 * methods.
 */
package com.qualetix.yianpei.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 收藏列表行
 */
public class MyCollectHolder {
    public TextView txt_content, txt_source;
    public ImageView image;
    public LinearLayout llayout_status;
}
