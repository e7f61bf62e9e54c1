// A small stand-in for the MagicIndicator library's line indicator, written from its callers: a
// line along the bottom under the selected title, in the colour given for that page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Integer[] colors = {Color.BLACK};
    private int left, right;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setColors(Integer... colors) {
        this.colors = colors;
    }

    @Override
    public void onPositionChanged(int left, int right, int position) {
        this.left = left;
        this.right = right;
        paint.setColor(colors[position % colors.length]);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float lineHeight = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
