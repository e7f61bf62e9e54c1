/*
 * Formats the current time as a 24-hour year-month-day hour:minute:second string.
 */
package com.zalnolor.baseproject.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期
 */
public class DateUtil {

	public static String getNow() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
