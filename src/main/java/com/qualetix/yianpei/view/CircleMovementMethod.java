/*
 * Handles touches on clickable spans in a TextView. On a press it finds the span under the finger
 * and highlights that span's range with a background of the given color. On release it removes the
 * highlight and fires the span's click; a cancel only removes the highlight. The pressed span and
 * its highlight stay in fields between the down event and the next up or cancel.
 */
package com.qualetix.yianpei.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 文字中的可点击部分：按下时以给定颜色作背景，抬起时触发点击
 */
public class CircleMovementMethod extends BaseMovementMethod {
    private final int pressedColor;
    private ClickableSpan pressedSpan;
    private BackgroundColorSpan backgroundSpan;

    public CircleMovementMethod(int pressedColor) {
        this.pressedColor = pressedColor;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            Layout layout = widget.getLayout();
            // Converts the touch point to layout coordinates by removing padding and adding
            // scroll, so the offset lookup matches the text actually under the finger.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            // Only the first span at that offset is used; if there is none, the event falls
            // through to the base behavior.
            ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
            if (spans.length > 0) {
                pressedSpan = spans[0];
                backgroundSpan = new BackgroundColorSpan(pressedColor);
                buffer.setSpan(backgroundSpan, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return true;
            }
        } else if (pressedSpan != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            buffer.removeSpan(backgroundSpan);
            Selection.removeSelection(buffer);
            if (action == MotionEvent.ACTION_UP) {
                pressedSpan.onClick(widget);
            }
            // Clearing the pressed span ends the press, so a later up with no new down is not
            // treated as a click.
            pressedSpan = null;
            return true;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
