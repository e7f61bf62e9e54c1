/*
 * Logs an exception and its stack trace at error level under the tag LogUtil.
 */
package com.zalnolor.baseproject.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

	public static void writeError(Exception e) {
		Log.e("LogUtil", e.getMessage(), e);
	}
}
