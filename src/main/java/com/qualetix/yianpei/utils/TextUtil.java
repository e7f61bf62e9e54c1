/*
 * Reports whether a string is null or has zero length; whitespace-only text counts as not empty.
 */
package com.qualetix.yianpei.utils;

/**
 * 文本判断
 */
public class TextUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
