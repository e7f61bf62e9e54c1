/*
 * Supplies the items of a numeric wheel: one item for each integer from min to max inclusive, each
 * formatted with a format string.
 */
package com.zalnolor.baseproject.widget.wheel;

/**
 * 数字滚轮数据：min到max，按format格式化
 */
public class NumericWheelAdapter {

	private final int minValue;
	private final int maxValue;
	private final String format;

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	public String getItem(int index) {
		// Index 0 is min, so min 1 with format %02d gives "01".
		return String.format(format, minValue + index);
	}
}
