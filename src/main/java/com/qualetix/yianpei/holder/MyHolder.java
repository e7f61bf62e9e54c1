/*
 * Holds public references to the widgets of one row on the "my" page: two images, four text views
 * and two linear layouts. The class has no methods or logic.
 */
package com.qualetix.yianpei.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * “我的”页面行的控件
 */
public class MyHolder {
    public ImageView headImg;
    public ImageView iconImg;
    public TextView txt_nickName;
    public TextView txt_userName;
    public TextView txt_content;
    public TextView txt_state;
    public LinearLayout llayout_realAuth;
    public LinearLayout llayout_head;
}
