/*
 * Base for requests that can show cached data first. run() fetches the cache with getRequestCache
 * on the executing thread and, when there is one, hands it through mHandler to onRequestCache
 * before BaseTask.run does the request.
 */
package com.zalnolor.baseproject.executor;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.util.HandlerUtil;

public abstract class RequestTask extends BaseTask {
	// 缓存数据
	public ResponseBean cache;
	private static final int onRequestCache = 0x06e;

	/**
	 * A Handler built without arguments binds to the Looper of the thread that creates the task,
	 * so the task must be built on a thread with a Looper, and onRequestCache runs on that thread.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case onRequestCache:
				onRequestCache((ResponseBean) msg.obj);
				break;
			}
		}
	};
	@Override
	public void run() {
		// 取出缓存
		cache = getRequestCache();
		if (cache != null) {
			// 发送缓存
			HandlerUtil.sendMessage(mHandler, onRequestCache, cache);
		}
		super.run();
	}

	public RequestTask() {

	}

	public RequestTask(Context context, String message, boolean isShowMsg) {
		super(context, message, isShowMsg);
	}

	/**
	 * 缓存数据回调
	 */
	public abstract void onRequestCache(ResponseBean responseBean);

	public abstract ResponseBean getRequestCache();
}
