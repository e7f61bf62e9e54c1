/*
 * Serializable base for models filled from server JSON; the string overload parses the text and
 * delegates to the subclass's init.
 */
package com.zalnolor.baseproject.bean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 实体基类：由服务器返回的json初始化
 */
public abstract class BaseBean implements Serializable {

	public abstract void init(JSONObject jsonObject) throws JSONException;

	public void init(String json) throws JSONException {
		init(new JSONObject(json));
	}
}
