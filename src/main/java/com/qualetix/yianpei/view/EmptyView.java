/*
 * Wraps an inflated empty-state layout and exposes its message TextView, so callers can set the
 * reason shown when there is no data. Every constructor runs init, which inflates the layout, adds
 * it to fill this view and caches the message view; the two setters only change that text.
 */
package com.qualetix.yianpei.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualetix.yianpei.R;

/**
 * (1)提供设置空数据的信息
 * (2)一个View,可反复使用，将setVisibility(GONE)即可
 */
public class EmptyView extends LinearLayout {

    public View view_Parent;
    public Context context;
    //【暂无数据】
    public TextView tv_emptyMessage;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public EmptyView(Context context) {
        super(context);
        init(context);
    }

    /*加载Empty布局和数据初始化*/
    @SuppressLint("InflateParams")
    private void init(Context context) {
        this.context = context;
        // Inflated with no parent and then added with explicit MATCH_PARENT params, because
        // without a parent the root's own layout attributes are not applied.
        view_Parent = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(view_Parent, param);
        // Cached once here, so both setEmptyMessage overloads write to this same TextView.
        tv_emptyMessage = view_Parent.findViewById(R.id.view_empty_tv_emptyMessage);
    }

    /*设置空的原因*/
    public void setEmptyMessage(String message) {
        tv_emptyMessage.setText(message);
    }

    /*如果什么都没有填写，就填充【暂无数据】*/
    public void setEmptyMessage() {
        // Fallback message used when the caller gives no reason.
        tv_emptyMessage.setText("暂无数据");
    }
}
