/*
 * Parses one JSON object into a map of string values, throwing JSONException on malformed input.
 */
package com.zalnolor.baseproject.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * json解析
 */
public class JsonUtil {

	/**
	 * 解析json对象：每个值转为字符串（对象/数组为json串，null为null）
	 */
	public static Map<String, Object> resolvingJsonObject(String json) throws JSONException {
		JSONObject jsonObject = new JSONObject(json);
		Map<String, Object> map = new HashMap<String, Object>();
		for (Iterator<String> keys = jsonObject.keys(); keys.hasNext();) {
			String key = keys.next();
			Object value = jsonObject.get(key);
			// Nested objects and arrays become their JSON text and numbers their decimal text, so
			// {"a":1,"b":null} gives a="1" and b=null.
			map.put(key, value == JSONObject.NULL ? null : value.toString());
		}
		return map;
	}
}
