/*
 * Wraps one SharedPreferences file. getSpUtil opens the file by name and mode, and overloaded put
 * and get methods store and read string, int and boolean values.
 */
package com.zalnolor.baseproject.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取
 */
public class SpUtil {

	private SharedPreferences sp;

	public static SpUtil getSpUtil(Context context, String name, int mode) {
		SpUtil spUtil = new SpUtil();
		spUtil.sp = context.getSharedPreferences(name, mode);
		return spUtil;
	}

	public void putSPValue(String key, String value) {
		// Each put commits its own edit with apply, so the value can be read here at once but is
		// written to disk later.
		sp.edit().putString(key, value).apply();
	}

	public void putSPValue(String key, int value) {
		sp.edit().putInt(key, value).apply();
	}

	public void putSPValue(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}

	public String getSPValue(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public int getSPValue(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	public boolean getSPValue(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}
}
