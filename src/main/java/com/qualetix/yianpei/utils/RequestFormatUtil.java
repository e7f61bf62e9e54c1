/*
 * Reads fields from org.json objects with fixed defaults, and builds BaseBean subclasses from
 * JSON. Each bean is created through its no-argument constructor and then filled by its own
 * init(JSONObject).
 */
package com.qualetix.yianpei.utils;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 服务器数据取值：缺失或null时字符串为""，数字为0，布尔为false
 */
public class RequestFormatUtil {

    public static String formatString(String key, JSONObject jsonObject) {
        // isNull covers missing keys and JSON null; optString alone would turn JSON null into the
        // text "null".
        return jsonObject.isNull(key) ? "" : jsonObject.optString(key);
    }

    public static int formatInt(String key, JSONObject jsonObject) {
        // optInt converts numeric strings, so "12" gives 12, and falls back to 0 for missing or
        // non-numeric values.
        return jsonObject.optInt(key, 0);
    }

    public static double formatDouble(String key, JSONObject jsonObject) {
        return jsonObject.optDouble(key, 0);
    }

    public static boolean formatBoolean(String key, JSONObject jsonObject) {
        return jsonObject.optBoolean(key, false);
    }

    /**
     * 用json对象初始化一个实体
     */
    public static Object formatBean(Class<? extends BaseBean> cls, JSONObject jsonObject) throws JSONException {
        BaseBean bean = newBean(cls);
        bean.init(jsonObject);
        return bean;
    }

    /**
     * json数组文本转为实体列表，空文本为空列表
     */
    public static ArrayList formatList(Class<? extends BaseBean> cls, String json) throws JSONException {
        ArrayList<BaseBean> list = new ArrayList<BaseBean>();
        // Null, empty text and the literal "null" all give an empty list; any other malformed text
        // throws JSONException.
        if (json == null || json.length() == 0 || json.equals("null")) {
            return list;
        }
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            BaseBean bean = newBean(cls);
            // getJSONObject throws JSONException if an element is not an object.
            bean.init(array.getJSONObject(i));
            list.add(bean);
        }
        return list;
    }

    private static BaseBean newBean(Class<? extends BaseBean> cls) {
        try {
            // Needs an accessible no-argument constructor; any reflection failure becomes an
            // IllegalArgumentException naming the class.
            return cls.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(cls.getName(), e);
        }
    }
}
