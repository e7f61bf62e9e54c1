/*
 * Wraps activity starts and broadcasts in one-line calls, and registers receivers in a way that
 * works across API levels. BaseFragment uses registerReceiver for its own broadcasts.
 */
package com.zalnolor.baseproject.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

/**
 * 页面跳转与广播
 */
public class IntentUtil {

	public static void startActivity(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}

	public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
		context.startActivity(new Intent(context, cls).putExtras(bundle));
	}

	public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
		// The requestCode comes back in the activity's onActivityResult to identify this start.
		activity.startActivityForResult(new Intent(activity, cls).putExtras(bundle), requestCode);
	}

	public static void sendBroadcast(Context context, String action) {
		context.sendBroadcast(new Intent(action));
	}

	public static void sendBroadcast(Context context, String action, Bundle bundle) {
		context.sendBroadcast(new Intent(action).putExtras(bundle));
	}

	/**
	 * 注册本应用的广播接收（API 33起需声明是否导出）
	 */
	public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		// From API 33 the receiver is registered as not exported, so only broadcasts from this app
		// reach it. Older levels use the plain overload.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}
}
