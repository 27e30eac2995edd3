/*
 * Turns a register or login response body into a LoginMessage; malformed JSON throws
 * JSONException, while missing fields fall back to false, empty text or an empty data object.
 */
package com.pellaro.http;

import com.pellaro.model.LoginMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParse {
	// 解析注册、登录返回 {"result":..,"msg":..,"data":{..}}
	public static Object parseRegister(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		return new LoginMessage(json.optBoolean("result"), json.optString("msg"), json.optJSONObject("data"));
	}
}
