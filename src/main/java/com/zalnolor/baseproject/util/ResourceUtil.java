/*
 * Reads strings, colors and string arrays from app resources by id. Colors go through
 * ContextCompat, which also covers older API levels.
 */
package com.zalnolor.baseproject.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 资源读取
 */
public class ResourceUtil {

	public static String getString(Context context, int id) {
		return context.getString(id);
	}

	public static int getColor(Context context, int id) {
		return ContextCompat.getColor(context, id);
	}

	public static String[] getStringArray(Context context, int id) {
		return context.getResources().getStringArray(id);
	}

	public static ArrayList<String> getStringArrayReturnList(Context context, int id) {
		// The result is copied into an ArrayList so it can grow, unlike the fixed-size list that
		// Arrays.asList returns.
		return new ArrayList<String>(Arrays.asList(getStringArray(context, id)));
	}
}
