/*
 * Runs one request on the calling thread and reports its outcome on the main thread. run() may
 * post a progress dialog, then calls sendRequest() synchronously. It then posts one runnable that
 * dismisses the dialog and dispatches by response code to onSuccess, loginOut or onFail.
 */
package com.zalnolor.baseproject.executor;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.config.ServerConfigs;

/**
 * 请求任务：sendRequest在线程池中执行，结果按返回码在主线程回调
 */
public abstract class BaseTask implements Runnable {

	private Context context;
	private String message;
	private boolean isShowMsg;
	private ProgressDialog progressDialog;

	public BaseTask() {
	}

	public BaseTask(Context context, String message, boolean isShowMsg) {
		this.context = context;
		this.message = message;
		this.isShowMsg = isShowMsg;
	}

	@Override
	public void run() {
		// Both posts go in order into the main looper's queue, so the dialog is shown before the
		// runnable that dismisses it runs.
		Handler handler = new Handler(Looper.getMainLooper());
		if (isShowMsg) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					progressDialog = ProgressDialog.show(context, null, message);
				}
			});
		}
		final ResponseBean responseBean = sendRequest();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// A null response gives a null code, which matches neither constant, so onFail is
				// called with null.
				String code = responseBean == null ? null : responseBean.getCode();
				if (ServerConfigs.RESPONSE_STATUS_SUCCESS.equals(code)) {
					onSuccess(responseBean);
				} else if (ServerConfigs.RESPONSE_STATUS_LOGIN_OUT.equals(code)) {
					loginOut();
				} else {
					onFail(responseBean);
				}
			}
		});
	}

	public abstract ResponseBean sendRequest();

	public abstract void onSuccess(ResponseBean responseBean);

	public abstract void onFail(ResponseBean responseBean);

	public abstract void loginOut();
}
