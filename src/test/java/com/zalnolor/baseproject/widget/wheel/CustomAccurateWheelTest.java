/*
 * Tests the date and time picker. It checks that the picker starts on today's date in the GMT+8
 * zone and which strings it gives back after a date is set. It also checks how many days the day
 * wheel offers after the year or month wheel moves. drag and dayCount reach private WheelView
 * fields by reflection.
 */
package com.zalnolor.baseproject.widget.wheel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/** The date and time picker: where its wheels start and what they give back. */
@RunWith(RobolectricTestRunner.class)
public class CustomAccurateWheelTest {

	/**
	 * JUnit makes a new instance for each test, so every test gets its own wheel, and the instance
	 * block gives that wheel a listener that ignores changes.
	 */
	private final CustomAccurateWheel wheel = new CustomAccurateWheel(RuntimeEnvironment.getApplication());

	{
		wheel.setTimeChangeListener(new CustomAccurateWheel.TimeChangeListener() {
			@Override
			public void onTimeChange(String time) {
			}
		});
	}

	/** What a drag of the wheel to the item does (under Robolectric text has no height, so a touch moves nothing). */
	private static void drag(WheelView view, WheelView.OnWheelChangedListener listener, int item) throws Exception {
		Field current = WheelView.class.getDeclaredField("currentItem");
		current.setAccessible(true);
		int old = current.getInt(view);
		// The item is stored before the listener runs, so a listener that reads currentItem
		// already sees the new item.
		current.setInt(view, item);
		listener.onChanged(view, old, item);
	}

	private int dayCount() throws Exception {
		Field adapter = WheelView.class.getDeclaredField("adapter");
		adapter.setAccessible(true);
		return ((NumericWheelAdapter) adapter.get(wheel.view_days)).getItemsCount();
	}

	@Test
	public void startsAtToday() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// The expected date is formatted in GMT+8, which pins the wheel's today to that zone
		// rather than the JVM's.
		format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		assertEquals(format.format(new Date()), wheel.getCurrentTime());
	}

	@Test
	public void showsTheGivenDate() {
		wheel.setCurrentDate("2023-05-06 07:08:09");
		// Seconds are dropped.
		assertEquals("2023-05-06 07:08", wheel.getCurrentTimeNoSec());
		wheel.setCurrentDateNoTime("2024-12-31");
		assertEquals("2024-12-31", wheel.getCurrentTime());
	}

	@Test
	public void dayCountOfTheChosenMonth() throws Exception {
		wheel.setCurrentDateNoTime("2023-04-10");
		// The day count follows the month already set: after the year wheel moves, April gives 30
		// days and January 31.
		drag(wheel.view_years, wheel.onYearChangedListener, 124);
		assertEquals(30, dayCount());
		wheel.setCurrentDateNoTime("2023-01-10");
		drag(wheel.view_years, wheel.onYearChangedListener, 124);
		assertEquals(31, dayCount());
		// on the 31st of a month
		CustomAccurateWheel.calendar.set(2023, Calendar.JANUARY, 31);
		// The shared static calendar is set directly. Month item 3 is April, with 30 days. The
		// expected day is the 1st, not the 31st or the 30th, and the year comes from the year
		// wheel, 2024.
		drag(wheel.view_months, wheel.onMonthChangedListener, 3);
		assertEquals(30, dayCount());
		assertEquals("2024-04-01", wheel.getCurrentTime());
	}

	@Test
	public void clockAtMidnight() {
		wheel.setCurrentDate("2023-05-06 00:00:00");
		// Hour and minute come back unpadded, so midnight reads 0:0.
		assertEquals("0:0", wheel.getCurrentClock());
	}
}
