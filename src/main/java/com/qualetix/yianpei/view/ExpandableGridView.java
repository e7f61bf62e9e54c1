/*
 * A GridView that, while expanded is true, measures itself tall enough for all its rows instead of
 * scrolling within a bounded height, and writes that height into its layout params. When expanded
 * is false, it measures like a plain GridView.
 */
package com.qualetix.yianpei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableGridView extends GridView {
    public boolean expanded = true;

    public ExpandableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableGridView(Context context) {
        super(context);
    }

    public ExpandableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return expanded;
    }
    //设置是否展开
    public void setExpanded(boolean expanded) {
        // Takes effect on the next measure pass; nothing here requests one.
        this.expanded = expanded;
    }

    //当expanded为true时对高度进行重新设置
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 gives a bound far larger than any real height that
        // still fits in a MeasureSpec's size bits, so GridView measures the full height of all
        // rows.
        if (isExpanded()) {
            // Calculate entire height by providing a very large height hint.
            //表示gridView的高度根据子项的高度增加而增加
            int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    View.MeasureSpec.AT_MOST);
            //重新测量
            super.onMeasure(widthMeasureSpec, expandSpec);

            // Storing the measured height in the layout params makes later layout passes use this
            // exact pixel height.
            ViewGroup.LayoutParams params = getLayoutParams();
            //设置gridView高度与计算结果所得高度一致
            params.height = getMeasuredHeight();
        } else {
            // When collapsed, the parent's height spec applies unchanged and the grid scrolls
            // inside it.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
