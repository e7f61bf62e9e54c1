/*
 * Holds the four public text views of one comment row; no logic.
 */
package com.qualetix.yianpei.holder;

import android.widget.TextView;

/**
 * 跟帖列表行
 */
public class MyCommentHolder {
    public TextView txt_commentTitle, txt_commentContent, txt_commentTime, txt_commentDelete;
}
