/*
 * Custom view that draws five rows from a NumericWheelAdapter, centered on the current item, and
 * changes the item on vertical drags. Nothing is drawn or moved until setAttribute supplies an
 * adapter. A drag moves one item per row height, clamped or wrapped depending on cyclic, and
 * listeners are told each time the index changes.
 */
package com.zalnolor.baseproject.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：上下拖动选择，显示当前项及上下各两项
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private NumericWheelAdapter adapter;
	private boolean cyclic;
	private String label = "";
	private int currentItem;
	private float lastY;

	public interface OnWheelChangedListener {
		void onChanged(WheelView wheel, int oldValue, int newValue);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setAttribute(boolean cyclic, int currentItem, String label, NumericWheelAdapter adapter) {
		this.cyclic = cyclic;
		this.label = label;
		this.adapter = adapter;
		this.currentItem = toIndex(currentItem);
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	private int toIndex(int item) {
		int count = adapter.getItemsCount();
		// In cyclic mode a non-negative modulo wraps the index, so -1 among 10 items becomes 9;
		// otherwise the index is clamped to 0..count-1.
		return cyclic ? (item % count + count) % count : Math.max(0, Math.min(item, count - 1));
	}

	private float itemHeight() {
		// A row is 1.5 font spacings high, and onMeasure makes the view five rows tall.
		return paint.getFontSpacing() * 1.5f;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				(int) (itemHeight() * VISIBLE_ITEMS));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
			int index = currentItem + i;
			if (!cyclic && (index < 0 || index >= adapter.getItemsCount())) {
				continue;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			String text = adapter.getItem(toIndex(index)) + (i == 0 ? label : "");
			// The baseline is shifted down by a third of the text size to roughly center the text
			// in its row.
			canvas.drawText(text, getWidth() / 2f, getHeight() / 2f + i * itemHeight() + paint.getTextSize() / 3, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && adapter != null) {
			// Dragging up makes lastY minus y positive and moves to later items. Truncation means
			// a partial row does not move the wheel.
			int steps = (int) ((lastY - event.getY()) / itemHeight());
			if (steps != 0) {
				// Only the rows used are taken off lastY, so the leftover distance carries into
				// the next move.
				lastY -= steps * itemHeight();
				int oldValue = currentItem;
				currentItem = toIndex(currentItem + steps);
				// At a non-cyclic end the clamped index stays the same, so listeners are not
				// called.
				if (oldValue != currentItem) {
					for (OnWheelChangedListener listener : changingListeners) {
						listener.onChanged(this, oldValue, currentItem);
					}
				}
				invalidate();
			}
		}
		// Returning true for every event keeps the rest of the gesture coming to this view.
		return true;
	}
}
