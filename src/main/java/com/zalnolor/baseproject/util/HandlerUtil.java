/*
 * Sends a message carrying what and obj to a handler, taking the message from the handler's pool.
 */
package com.zalnolor.baseproject.util;

import android.os.Handler;
import android.os.Message;

/**
 * Handler消息
 */
public class HandlerUtil {

	public static void sendMessage(Handler handler, int what, Object obj) {
		Message message = handler.obtainMessage(what, obj);
		handler.sendMessage(message);
	}
}
