/*
 * Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits.
 */
package com.zalnolor.baseproject.util;

/**
 * 字符串校验
 */
public class StringUtil {

	/**
	 * 是否为11位手机号码
	 */
	public static boolean isMobile(String mobile) {
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}
}
