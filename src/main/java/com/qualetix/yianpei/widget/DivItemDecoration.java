/*
 * Leaves a gap of height pixels under RecyclerView rows and paints it light gray. getItemOffsets
 * reserves the space and onDraw fills it, and both decide row by row through hasLine. With
 * lastDraw false, the final adapter item gets neither gap nor line.
 */
package com.qualetix.yianpei.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：每行下方留出height像素的灰线，lastDraw为false时最后一行不画
 */
public class DivItemDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final boolean lastDraw;
    private final Paint paint = new Paint();

    public DivItemDecoration(int height, boolean lastDraw) {
        this.height = height;
        this.lastDraw = lastDraw;
        paint.setColor(Color.parseColor("#f0f0f0"));
    }

    private boolean hasLine(View view, RecyclerView parent) {
        // A row has a line unless it is the adapter's last item and lastDraw is false: with 5
        // items, position 4 gets none.
        return lastDraw || parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasLine(view, parent) ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasLine(child, parent)) {
                // Fills the strip reserved by getItemOffsets, from the child's bottom edge down by
                // height pixels.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
            }
        }
    }
}
