/*
 * Formats a double with a DecimalFormat pattern; for example, pattern "0.00" turns 3.14159 into
 * "3.14".
 */
package com.qualetix.yianpei.utils;

import java.text.DecimalFormat;

/**
 * 数字格式化
 */
public class NumberCalculateUtils {

    public static String doubleToString(double value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }
}
