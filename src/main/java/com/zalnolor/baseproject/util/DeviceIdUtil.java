/*
 * Returns the device's ANDROID_ID from secure settings, read through the context's content
 * resolver.
 */
package com.zalnolor.baseproject.util;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识
 */
public class DeviceIdUtil {

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
