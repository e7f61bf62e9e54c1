/*
 * Reads one top-level value from JSON object text as a string, returning null when the text cannot
 * be parsed.
 */
package com.qualetix.yianpei.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json取值
 */
public class FastJsonUtils {

    /**
     * 取json对象中key的值，缺失或无法解析时为null
     */
    public static String getStr(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // isNull covers both a missing key and JSON null. Numbers and booleans come back as
            // text, so 5 is returned as "5".
            return jsonObject.isNull(key) ? null : jsonObject.optString(key);
        } catch (JSONException e) {
            return null;
        }
    }
}
