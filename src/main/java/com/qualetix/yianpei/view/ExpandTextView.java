/*
 * Shows text cut to showLines lines, with a toggle that switches between the full text and the cut
 * text. setText waits for the next pre-draw pass to learn the real line count, shows the toggle
 * only when the text needs more than showLines lines, and applies the stored isExpand state.
 * Clicking the toggle flips the max lines and isExpand, then notifies the optional listener. The
 * label, not isExpand, decides which way a click goes, so setText rewrites the label from isExpand
 * to keep the two in step.
 */
package com.qualetix.yianpei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualetix.yianpei.R;

/**
 * 展开的TextView视图
 * (1)全文
 * (2)收起
 */
public class ExpandTextView extends LinearLayout {
    /**
     * 默认收缩后最大行数
     */
    public static final int DEFAULT_MAX_LINES = 3;
    /**
     * From the showLines attribute, or DEFAULT_MAX_LINES when built in code.
     */
    public int showLines;
    /**
     * 是否处于展开状态
     */
    public boolean isExpand = false;
    public TextView contentText;
    public TextView textPlus;
    public ExpandStatusListener expandStatusListener;

    //带xml属性参数
    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        initView();
    }

    //带xml属性参数
    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        initView();
    }

    //不带xml属性参数
    public ExpandTextView(Context context) {
        super(context);
        showLines = DEFAULT_MAX_LINES;
        initView();
    }

    /*读取xml形式参数，动态创建时不使用*/
    private void initAttrs(AttributeSet attrs) {
        // Reads showLines from the theme-resolved attributes, with DEFAULT_MAX_LINES as the
        // fallback; the TypedArray is recycled in finally even if the read throws.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandTextView, 0, 0);
        try {
            showLines = typedArray.getInt(R.styleable.ExpandTextView_showLines, DEFAULT_MAX_LINES);
        } finally {
            typedArray.recycle();
        }

    }

    /*初始化布局view*/
    private void initView() {
        //设置为垂直布局
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_expand_text, this);
        //TextView显示的内容
        contentText = findViewById(R.id.contentText);
        //根据xml中的参数，初始化收缩的最大行数
        if (showLines > 0) {
            // A showLines of 0 or less skips this call and leaves the max lines from the layout.
            contentText.setMaxLines(showLines);
        }
        //展开或收起按钮
        textPlus = findViewById(R.id.textPlus);

        // The trimmed label picks the direction, and the listener gets the state after the flip:
        // expanding reports true and collapsing reports false.
        textPlus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //点击后切换逻辑，主要是改变持有变量isExpand和最大显示行数
                if ("全文".equals(textPlus.getText().toString().trim())) {
                    contentText.setMaxLines(Integer.MAX_VALUE);
                    textPlus.setText("收起");
                    setExpand(true);
                } else {
                    contentText.setMaxLines(showLines);
                    textPlus.setText("全文");
                    setExpand(false);
                }
                if (expandStatusListener != null) {
                    expandStatusListener.statusChange(isExpand());
                }
            }
        });
    }

    /**
     * 设置显示内容
     *
     * @param show
     */
    public void setText(CharSequence show) {

        // Registered before the text is set, so it fires on the first draw after layout, when
        // getLineCount reflects the new text; it removes itself, so it runs once per setText call.
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //测量完成后，移除监听
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                //实际行数比预设行数大，显示全文按钮
                if (contentText.getLineCount() > showLines) {
                    //当前为展开状态，显示收起按钮
                    //设置点击按钮的初始显示
                    if (isExpand) {
                        // Reached only when the text needs more than showLines lines, for example
                        // 5 lines with showLines 3; an expanded view keeps all its lines and shows
                        // the collapse label.
                        contentText.setMaxLines(Integer.MAX_VALUE);
                        textPlus.setText("收起");
                    }
                    //当前为收起状态，显示全文按钮
                    else {
                        contentText.setMaxLines(showLines);
                        textPlus.setText("全文");
                    }
                    textPlus.setVisibility(VISIBLE);

                } else {
                    //状况1
                    //实际行数比预设行数小，没有收缩功能，按钮不显示
                    //状况2，在文本被删除情况下，实际行数为0，也不需要显示收缩功能。
                    textPlus.setVisibility(GONE);
                }
                // Returning true lets the current draw go ahead instead of cancelling it.
                return true;
            }
        });
        // The text is set after the pre-draw listener is in place; the movement method then
        // receives the name_selector_color resource as its color.
        contentText.setText(show);
        //设置文本的MovementMethod
        contentText.setMovementMethod(new CircleMovementMethod(getResources().getColor(R.color.name_selector_color)));
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Sets only the flag; the visible lines and the label follow it on the next setText, not at
     * once.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /*扩展状态改变回调，如果有必要*/
    public void setExpandStatusListener(ExpandStatusListener expandStatusListener) {
        this.expandStatusListener = expandStatusListener;
    }

    /**
     * Receives the new expanded state after each toggle click.
     */
    public interface ExpandStatusListener {
        /*扩展状态改变回调*/
        void statusChange(boolean isExpand);
    }
}
