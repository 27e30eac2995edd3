/*
 * Immutable view of a register or login response: the success flag, the message and getters that
 * read named fields of the data object. A null data object is replaced by an empty one, so each
 * getter returns an empty string for a missing field instead of throwing.
 */
package com.pellaro.model;

import org.json.JSONObject;

/**
 * 注册、登录接口的返回内容
 */
public class LoginMessage {
	private final boolean result;
	private final String msg;
	private final JSONObject data;

	public LoginMessage(boolean result, String msg, JSONObject data) {
		this.result = result;
		this.msg = msg;
		this.data = data == null ? new JSONObject() : data;
	}

	public boolean getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}

	public String getUname() {
		return data.optString("uname");
	}

	public String getPwd() {
		return data.optString("pwd");
	}

	public String getUid() {
		return data.optString("uid");
	}

	public String getGametoken() {
		return data.optString("gametoken");
	}

	public String getTime() {
		return data.optString("time");
	}

	public String getUserurl() {
		return data.optString("userurl");
	}

	public String getOrderurl() {
		return data.optString("orderurl");
	}

	public String getLibaourl() {
		return data.optString("libaourl");
	}

	/**
	 * The service and recommendation getters read the keys "service" and "tuijian", without the
	 * "url" suffix the other URL getters use.
	 */
	public String getServiceurl() {
		return data.optString("service");
	}

	public String getTuijianurl() {
		return data.optString("tuijian");
	}

	public String getGameurl() {
		return data.optString("gameurl");
	}

	public String getValid() {
		return data.optString("valid");
	}
}
