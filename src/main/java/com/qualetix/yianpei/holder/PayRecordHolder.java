/*
 * Holds seven public text views for one payment record row, and nothing else.
 */
package com.qualetix.yianpei.holder;

import android.widget.TextView;

/**
 * 支付记录行
 */
public class PayRecordHolder {
    public TextView txt_courseTitle, txt_money, txt_payValueTimeLength, txt_payMethod, txt_payNum, txt_payValueTime, txt_payTime;
}
