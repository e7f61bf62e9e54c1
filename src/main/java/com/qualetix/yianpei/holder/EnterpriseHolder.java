/*
 * Holds public references to a notice row's three text views and one RoundImageView, with no
 * logic.
 */
package com.qualetix.yianpei.holder;

import android.widget.TextView;

import com.qualetix.yianpei.view.RoundImageView;

/**
 * 通知/消息列表行
 */
public class EnterpriseHolder {
    public TextView txt_title, txt_issuer, txt_publishTime;
    public RoundImageView blue_round_dou;
}
