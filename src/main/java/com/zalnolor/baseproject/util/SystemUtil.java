/*
 * Reads the app's package name and its version name from the package manager.
 */
package com.zalnolor.baseproject.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class SystemUtil {

	public static String getPackName(Context context) {
		return context.getPackageName();
	}

	public static String getCurrentVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns an empty string if the package is not found.
			return "";
		}
	}
}
