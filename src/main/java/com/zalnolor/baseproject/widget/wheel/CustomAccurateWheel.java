/*
 * A date-and-time picker that inflates a layout holding six wheels (year, month, day, hour,
 * minute, second), hides the seconds wheel and starts every wheel at the current time. Every wheel
 * change passes the date string from getCurrentTime to timeChangeListener. The year and month
 * listeners also rebuild the day wheel so its range fits the month and leap year. The setters
 * place the wheels from a parsed date string, and the getters turn wheel positions back into text.
 */
package com.zalnolor.baseproject.widget.wheel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnolor.baseproject.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 改变年月日大小月的联动
 */
public class CustomAccurateWheel extends LinearLayout {

	public View view_Parent;
	/**
	 * Wheel positions map to values as follows: year index is year minus 1900, month index 0–11
	 * matches Calendar.MONTH, day index is day minus 1, and hour, minute and second indexes equal
	 * their values.
	 */
	public WheelView view_years, view_months, view_days, view_hours, view_mins,
			view_secs;
	public Context context;
	/**
	 * Unit labels read from resources and passed to setAttribute; the seconds wheel gets an empty
	 * label instead.
	 */
	public String year, moth, day, hour, min;
	/**
	 * Shared by every instance; init resets it to now and the month listener sets it to day 1 of
	 * the chosen month.
	 */
	public static Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
	/**
	 * Every wheel listener calls this without a null check, so it must be set before the user
	 * scrolls any wheel.
	 */
	public TimeChangeListener timeChangeListener;
	/**
	 * Reports the time first, then rebuilds the day wheel. The reported string uses the old day
	 * range. Example: year index 124 (2024) with month index 1 gives February in a leap year, so
	 * days run 1..29; for 1900 the %100 test fails and %400 fails, so 28.
	 */
	public WheelView.OnWheelChangedListener onYearChangedListener = new WheelView.OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			timeChangeListener.onTimeChange(getCurrentTime());
			int year_num = view_years.getCurrentItem() + 1900;
			// 判断大小月及是否闰年,用来确定"日"的数据
			Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
			calendar.set(year_num, view_months.getCurrentItem(), 1);
			if (year_num % 4 == 0 && year_num % 100 != 0 || year_num % 400 == 0) {
				if (view_months.getCurrentItem() + 1 == 2) {
					view_days.setAttribute(true, calendar.get(Calendar.DATE) - 1,
							day, new NumericWheelAdapter(1, 29, "%02d"));
				} else {
					// Not February, so the actual maximum for that year and month is 30 or 31.
					view_days.setAttribute(true,  calendar.get(Calendar.DATE) - 1,
							day, new NumericWheelAdapter(1,
									calendar.getActualMaximum(Calendar.DATE),
									"%02d"));
				}
			} else {
				if (view_months.getCurrentItem() + 1 == 2) {
					view_days.setAttribute(true,  calendar.get(Calendar.DATE) - 1,
							day, new NumericWheelAdapter(1, 28, "%02d"));
				} else {
					view_days.setAttribute(true, calendar.get(Calendar.DATE) - 1,
							day, new NumericWheelAdapter(1,
									calendar.getActualMaximum(Calendar.DATE),
									"%02d"));
				}
			}
			view_days.invalidate();
		}
	};
	/**
	 * Works on the shared static calendar, whose year is not taken from the year wheel. The
	 * calendar's maximum is only used for months other than February, whose length does not depend
	 * on the year.
	 */
	public WheelView.OnWheelChangedListener onMonthChangedListener = new WheelView.OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			timeChangeListener.onTimeChange(getCurrentTime());
			// Setting day 1 stops a lenient roll-over: day 31 with April chosen would otherwise
			// compute as May 1.
			calendar.set(Calendar.DATE, 1);
			calendar.set(Calendar.MONTH, newValue);
			int year_num = view_years.getCurrentItem() + 1900;
			// 判断大小月及是否闰年,用来确定"日"的数据
			if (year_num % 4 == 0 && year_num % 100 != 0 || year_num % 400 == 0) {
				if (view_months.getCurrentItem() + 1 == 2) {
					view_days.setAttribute(true,calendar.get(Calendar.DATE) - 1,
							day, new NumericWheelAdapter(1, 29, "%02d"));
				} else {
					view_days.setAttribute(true, calendar.get(Calendar.DATE) - 1,
							day, new NumericWheelAdapter(1,
									calendar.getActualMaximum(Calendar.DATE),
									"%02d"));
				}
			} else {
				if (view_months.getCurrentItem() + 1 == 2) {
					view_days.setAttribute(true, calendar.get(Calendar.DATE) - 1,
							day, new NumericWheelAdapter(1, 28, "%02d"));
				} else {
					view_days.setAttribute(true,  calendar.get(Calendar.DATE) - 1,
							day, new NumericWheelAdapter(1,
									calendar.getActualMaximum(Calendar.DATE),
									"%02d"));
				}
			}
			view_days.invalidate();
		}
	};
	/**
	 * The day, hour, minute and second listeners only report the new time; they change no other
	 * wheel.
	 */
	public WheelView.OnWheelChangedListener onDayChangedListener = new WheelView.OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			timeChangeListener.onTimeChange(getCurrentTime());
		}
	};
	public WheelView.OnWheelChangedListener onHourChangedListener = new WheelView.OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			timeChangeListener.onTimeChange(getCurrentTime());
		}
	};
	public WheelView.OnWheelChangedListener onMinChangedListener = new WheelView.OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			timeChangeListener.onTimeChange(getCurrentTime());
		}
	};

	public WheelView.OnWheelChangedListener onSecChangedListener = new WheelView.OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			timeChangeListener.onTimeChange(getCurrentTime());
		}
	};

	/**
	 * Both constructors build the same view; attrs goes only to the superclass.
	 */
	public CustomAccurateWheel(Context context) {
		super(context);
		init(context);
	}

	public CustomAccurateWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// Inflated without a parent and then added once, at the end of init, with full width and
		// wrapped height.
		view_Parent = View.inflate(context, R.layout.view_wheel_accurate, null);

		view_years = view_Parent.findViewById(R.id.view_wheel_accurate1);
		view_months = view_Parent.findViewById(R.id.view_wheel_accurate2);
		view_days = view_Parent.findViewById(R.id.view_wheel_accurate3);
		view_hours = view_Parent.findViewById(R.id.view_wheel_accurate4);
		view_mins = view_Parent.findViewById(R.id.view_wheel_accurate5);
		view_secs = view_Parent.findViewById(R.id.view_wheel_accurate6);
		// The seconds wheel is hidden, but it is still filled and has a listener.
		view_secs.setVisibility(View.GONE);
		year = context.getString(R.string.years);
		moth = context.getString(R.string.moths);
		day = context.getString(R.string.days);
		hour = context.getString(R.string.hours);
		min = context.getString(R.string.mins);
		// Resets the static calendar that all instances share to now.
		calendar.setTime(new Date());

		// Years 1900–2099 are shown; for example, 2024 sits at index 124. "%02d" prints four-digit
		// years whole.
		view_years.setAttribute(true, calendar.get(Calendar.YEAR) - 1900, year,
				new NumericWheelAdapter(1900, 2099, "%02d"));
		view_months.setAttribute(true, calendar.get(Calendar.MONTH), moth,
				new NumericWheelAdapter(1, 12, "%02d"));
		// Day count for the current month, for example 30 in April.
		int daysInMonth = calendar.getActualMaximum(Calendar.DATE);

		view_days.setAttribute(true,  calendar.get(Calendar.DATE) - 1,
				day, new NumericWheelAdapter(1, daysInMonth, "%02d"));
		view_hours.setAttribute(true, calendar.get(Calendar.HOUR_OF_DAY), hour,
				new NumericWheelAdapter(0, 23, "%02d"));
		view_mins.setAttribute(true, calendar.get(Calendar.MINUTE), min,
				new NumericWheelAdapter(0, 59, "%02d"));
		view_secs.setAttribute(true, calendar.get(Calendar.SECOND), "",
				new NumericWheelAdapter(0, 59, "%02d"));

		view_years.addChangingListener(onYearChangedListener);
		view_months.addChangingListener(onMonthChangedListener);
		view_days.addChangingListener(onDayChangedListener);
		view_hours.addChangingListener(onHourChangedListener);
		view_mins.addChangingListener(onMinChangedListener);
		view_secs.addChangingListener(onSecChangedListener);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		this.addView(view_Parent, layoutParams);
	}

	/**
	 * Unpadded "H:M", so 9 and 5 give "9:5".
	 */
	public String getCurrentClock() {

		return view_hours.getCurrentItem() + ":"
				+ view_mins.getCurrentItem();
	}

	/**
	 * Unpadded "M/D", for example "3/7".
	 */
	public String getCurrentDate() {

		return (view_months.getCurrentItem() + 1) + "/"
				+ (view_days.getCurrentItem() + 1);
	}
	/**
	 * 获取当前日历间追位数的时间
	 */
	public String getCurrentTime() {

		// Pads each part to two digits but returns only "yyyy-MM-dd", for example "2024-03-07".
		int s_month = view_months.getCurrentItem() + 1;
		int s_day = view_days.getCurrentItem() + 1;
		int s_hour = view_hours.getCurrentItem();
		int s_min = view_mins.getCurrentItem();

		String month = "";
		String day = "";
		String hour = "";
		String min = "";
		if (s_month < 10) {
			month = "0" + s_month;
		} else {
			month = String.valueOf(s_month);
		}
		if (s_day < 10) {
			day = "0" + s_day;
		} else {
			day = String.valueOf(s_day);
		}
		if (s_hour < 10) {
			hour = "0" + s_hour;
		} else {
			hour = String.valueOf(s_hour);
		}
		if (s_min < 10) {
			min = "0" + s_min;
		} else {
			min = String.valueOf(s_min);
		}
		return (view_years.getCurrentItem() + 1900) + "-" + month + "-" + day;
	}

	/**
	 * 获取当前日历间追位数的时间
	 */
	public String getCurrentTimeNoSec() {

		int s_month = view_months.getCurrentItem() + 1;
		int s_day = view_days.getCurrentItem() + 1;
		int s_hour = view_hours.getCurrentItem();
		int s_min = view_mins.getCurrentItem();

		String month = "";
		String day = "";
		String hour = "";
		String min = "";
		if (s_month < 10) {
			month = "0" + s_month;
		} else {
			month = String.valueOf(s_month);
		}
		if (s_day < 10) {
			day = "0" + s_day;
		} else {
			day = String.valueOf(s_day);
		}
		if (s_hour < 10) {
			hour = "0" + s_hour;
		} else {
			hour = String.valueOf(s_hour);
		}
		if (s_min < 10) {
			min = "0" + s_min;
		} else {
			min = String.valueOf(s_min);
		}
		// Returns "yyyy-MM-dd HH:mm", for example "2024-03-07 09:05".
		return (view_years.getCurrentItem() + 1900) + "-" + month + "-" + day+" "+hour+":"+min;
	}

	public void setCurrentDate(String date) {

		// A null or empty input leaves the wheels unchanged.
		if(TextUtils.isEmpty(date)) {
			return;
		}

		// A calendar in the default time zone, not the static GMT+08:00 one. If parsing fails, the
		// stack trace is printed and it keeps the current time, so the wheels jump to now.
		Calendar calendar = Calendar.getInstance();
		try {
			// Needs the full "yyyy-MM-dd HH:mm:ss" form; anything shorter throws ParseException.
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		view_years.setAttribute(true, calendar.get(Calendar.YEAR) - 1900, year,
				new NumericWheelAdapter(1900, 2099, "%02d"));
		view_months.setAttribute(true, calendar.get(Calendar.MONTH), moth,
				new NumericWheelAdapter(1, 12, "%02d"));
		// The day range follows the parsed month, so "2023-02-10 08:00:00" gives 1..28.
		int daysInMonth = calendar.getActualMaximum(Calendar.DATE);

		view_days.setAttribute(true, calendar.get(Calendar.DATE) - 1,
				day, new NumericWheelAdapter(1, daysInMonth, "%02d"));
		view_hours.setAttribute(true, calendar.get(Calendar.HOUR_OF_DAY), hour,
				new NumericWheelAdapter(0, 23, "%02d"));
		view_mins.setAttribute(true, calendar.get(Calendar.MINUTE), min,
				new NumericWheelAdapter(0, 59, "%02d"));
		view_secs.setAttribute(true, calendar.get(Calendar.SECOND), "",
				new NumericWheelAdapter(0, 59, "%02d"));
	}

	public void setCurrentDateNoTime(String date) {

		if(TextUtils.isEmpty(date)) {
			return;
		}

		Calendar calendar = Calendar.getInstance();
		try {
			// A parsed date carries no time of day, so the hour, minute and second wheels go to 0.
			// If parsing fails, they take the current time instead.
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		view_years.setAttribute(true, calendar.get(Calendar.YEAR) - 1900, year,
				new NumericWheelAdapter(1900, 2099, "%02d"));
		view_months.setAttribute(true, calendar.get(Calendar.MONTH), moth,
				new NumericWheelAdapter(1, 12, "%02d"));
		int daysInMonth = calendar.getActualMaximum(Calendar.DATE);

		view_days.setAttribute(true, calendar.get(Calendar.DATE) - 1,
				day, new NumericWheelAdapter(1, daysInMonth, "%02d"));
		view_hours.setAttribute(true, calendar.get(Calendar.HOUR_OF_DAY), hour,
				new NumericWheelAdapter(0, 23, "%02d"));
		view_mins.setAttribute(true, calendar.get(Calendar.MINUTE), min,
				new NumericWheelAdapter(0, 59, "%02d"));
		view_secs.setAttribute(true, calendar.get(Calendar.SECOND), "",
				new NumericWheelAdapter(0, 59, "%02d"));
	}

	/**
	 * Receives the "yyyy-MM-dd" string built by getCurrentTime.
	 */
	public interface TimeChangeListener {
		public void onTimeChange(String time);
	}

	/**
	 * Replaces any earlier listener; only one is kept.
	 */
	public void setTimeChangeListener(TimeChangeListener timeChangeListener) {
		this.timeChangeListener = timeChangeListener;
	}
}
