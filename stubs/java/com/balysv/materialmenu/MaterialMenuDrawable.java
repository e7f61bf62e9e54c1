// A small stand-in for the material-menu icon drawable, written from its callers: draws the
// arrow or check icon for its state in the given colour and stroke, morphing on animateIconState.
package com.balysv.materialmenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialMenuDrawable extends Drawable {

    /**
     * Only THIN is defined here; the library's Stroke also offers REGULAR and EXTRA_THIN.
     */
    public enum Stroke {
        THIN(2);
        final int dp;

        Stroke(int dp) {
            this.dp = dp;
        }
    }

    /**
     * Only ARROW and CHECK are defined here; the library's IconState also has BURGER and X.
     */
    public enum IconState {
        // three line segments each (x1, y1, x2, y2) in a unit box
        ARROW(new float[]{0.2f, 0.5f, 0.8f, 0.5f, 0.2f, 0.5f, 0.5f, 0.2f, 0.2f, 0.5f, 0.5f, 0.8f}),
        CHECK(new float[]{0.2f, 0.5f, 0.4f, 0.7f, 0.4f, 0.7f, 0.8f, 0.3f, 0.4f, 0.7f, 0.4f, 0.7f});
        final float[] lines;

        IconState(float[] lines) {
            this.lines = lines;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private IconState from = IconState.ARROW;
    private IconState to = IconState.ARROW;
    private float progress = 1f;

    public MaterialMenuDrawable(Context context, int color, Stroke stroke) {
        float density = context.getResources().getDisplayMetrics().density;
        size = (int) (24 * density);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(stroke.dp * density);
    }

    public void setIconState(IconState state) {
        from = to = state;
        progress = 1f;
        invalidateSelf();
    }

    public void animateIconState(IconState state) {
        from = to;
        to = state;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
        animator.start();
    }

    public void setVisible(boolean visible) {
        setVisible(visible, true);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isVisible()) {
            return;
        }
        Rect b = getBounds();
        float[] pts = new float[12];
        for (int i = 0; i < 12; i++) {
            float v = from.lines[i] + (to.lines[i] - from.lines[i]) * progress;
            pts[i] = (i % 2 == 0 ? b.left + v * b.width() : b.top + v * b.height());
        }
        canvas.drawLines(pts, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
