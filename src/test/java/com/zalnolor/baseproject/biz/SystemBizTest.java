/*
 * Sends parameter maps through SystemBiz to the test backend and checks the ResponseBean built
 * from each answer. request() puts the method name under SERVER_METHOD_KEY, adds the key/value
 * pairs and passes the map through SystemBiz.getAttribute, and sendPost then posts the result. The
 * backend is started once in @BeforeClass.
 */
package com.zalnolor.baseproject.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.qualetix.yianpei.TestBackend;
import com.zalnolor.baseproject.R;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.config.ServerConfigs;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SystemBizTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void startBackend() {
		TestBackend.start();
	}

	private HashMap<String, String> request(String method, String... keyValues) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(ServerConfigs.SERVER_METHOD_KEY, method);
		// keyValues alternates key and value, so an odd count throws at keyValues[i + 1];
		// request("onLogin", "mobile", m, "password", "x") adds two pairs.
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put(keyValues[i], keyValues[i + 1]);
		}
		return SystemBiz.getAttribute(map, context);
	}

	@Test
	public void signedRequestAnswersBecomeResponseBeans() throws Exception {
		ResponseBean success = SystemBiz.sendPost(context, 0, request("versionUpdateMessage"));
		assertEquals(ServerConfigs.RESPONSE_STATUS_SUCCESS, success.getCode());
		// On success, the answer's data comes back as a JSON string.
		assertEquals("8", new JSONObject((String) success.getData()).getString("version"));

		ResponseBean failure = SystemBiz.sendPost(context, 0, request("onLogin", "mobile", "13800000000", "password", "x"));
		// Wrong credentials give the code "false", the server's message and no data.
		assertEquals("false", failure.getCode());
		assertEquals("用户名或密码错误", failure.getMessage());
		assertNull(failure.getData());
	}

	@Test
	public void unreadableAnswerGivesJsonErrorCode() {
		// The fourth argument sends the post to HOME_FRAGMENT_URL instead; its answer does not
		// read as a response, which gives the JSON error code and message from resources.
		ResponseBean bean = SystemBiz.sendPost(context, 0, request("versionUpdateMessage"), ServerConfigs.HOME_FRAGMENT_URL);
		assertEquals(context.getString(R.string.exception_net_work_json_code), bean.getCode());
		assertEquals(context.getString(R.string.exception_net_work_json_message), bean.getMessage());
	}
}
