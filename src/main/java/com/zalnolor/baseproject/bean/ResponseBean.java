/*
 * Holds a server reply's code, message and untyped data, with constants naming each one's JSON
 * key; callers decide what data holds.
 */
package com.zalnolor.baseproject.bean;

/**
 * 服务器返回数据
 */
public class ResponseBean {

	public static final String RESPONSE_CODE_KEY = "code";
	public static final String RESPONSE_MESSAGE_KEY = "message";
	public static final String RESPONSE_DATA_KEY = "data";

	private String code;
	private String message;
	private Object data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
