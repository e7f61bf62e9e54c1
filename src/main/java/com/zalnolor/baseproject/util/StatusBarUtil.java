/*
 * Colors an activity's status bar. The window must draw system bar backgrounds for the color to
 * take effect.
 */
package com.zalnolor.baseproject.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 状态栏
 */
public class StatusBarUtil {

	public static void setStatusBarColor(Activity activity, int color) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		activity.getWindow().setStatusBarColor(color);
	}
}
