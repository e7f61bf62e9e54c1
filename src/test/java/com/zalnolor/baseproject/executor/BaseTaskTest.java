/*
 * Checks how RequestExecutor turns a BaseTask's result into a callback. run() queues a task whose
 * sendRequest returns a bean with the given code, or null when the code is null. Each callback
 * records, through record(), its name, the code and whether it ran on the main thread.
 */
package com.zalnolor.baseproject.executor;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.qualetix.yianpei.TestBackend;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.config.ServerConfigs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseTaskTest {

	private final List<String> calls = new ArrayList<String>();

	private void run(final String code) {
		RequestExecutor.addTask(new BaseTask() {
			@Override
			public ResponseBean sendRequest() {
				if (code == null) {
					return null;
				}
				ResponseBean bean = new ResponseBean();
				bean.setCode(code);
				return bean;
			}

			@Override
			public void onSuccess(ResponseBean responseBean) {
				record("success:" + responseBean.getCode());
			}

			@Override
			public void onFail(ResponseBean responseBean) {
				record("fail:" + (responseBean == null ? null : responseBean.getCode()));
			}

			@Override
			public void loginOut() {
				record("loginOut");
			}
		});
	}

	private void record(String call) {
		// Tags each call @main or @worker by comparing the current looper with the main one.
		calls.add(call + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@worker"));
	}

	@Test
	public void responseCodeChoosesCallbackOnMainThread() {
		String[] codes = {ServerConfigs.RESPONSE_STATUS_SUCCESS, "false", ServerConfigs.RESPONSE_STATUS_LOGIN_OUT, null};
		// A null response counts as a failure and reaches onFail with null.
		String[] expected = {"success:true@main", "fail:false@main", "loginOut@main", "fail:null@main"};
		for (int i = 0; i < codes.length; i++) {
			run(codes[i]);
			final int count = i + 1;
			// Waiting for each callback before queuing the next keeps calls in step with codes;
			// count is a final copy of i for the lambda.
			TestBackend.waitFor(() -> calls.size() == count);
			assertEquals(expected[i], calls.get(i));
		}
	}
}
