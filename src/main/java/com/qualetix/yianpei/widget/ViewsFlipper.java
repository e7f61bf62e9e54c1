/*
 * Flipper that builds one child per adapter item, flips every three seconds, and slides each
 * change in and out over 500 ms along the axis chosen by setOrientation. setAdapter only builds
 * the children, so flipping has to be started separately.
 */
package com.qualetix.yianpei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 轮播控件：按适配器生成每一项，依次滚动显示（竖直方向自下而上）
 */
public class ViewsFlipper extends ViewFlipper {

    public ViewsFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Stopping and clearing first makes a new adapter replace the old children instead of
        // adding to them; an empty adapter leaves none.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each item is created and bound once, so later adapter changes show only after
            // setAdapter is called again.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(this, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    public void setOrientation(int orientation) {
        boolean vertical = orientation == LinearLayout.VERTICAL;
        // The incoming view moves from one full size below or to the right into place, and the
        // outgoing view moves one size up or left, giving a continuous scroll.
        setInAnimation(slide(vertical, 1f, 0f));
        setOutAnimation(slide(vertical, 0f, -1f));
    }

    private static Animation slide(boolean vertical, float from, float to) {
        Animation animation = vertical
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(500);
        return animation;
    }
}
