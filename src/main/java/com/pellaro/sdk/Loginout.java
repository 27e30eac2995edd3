/*
 * Sends a logout request and reports the outcome to a handler as an empty message.
 * LOGINOUT_SUCCESS goes out only when the body parses as JSON with result true; a false flag, an
 * unparseable body or a network failure all send FLAG_FAIL.
 */
package com.pellaro.sdk;

import android.content.Context;
import android.os.Handler;

import com.pellaro.config.AppConfig;
import com.pellaro.httpnew.CallBackString;
import com.pellaro.utils.Utils;

import org.json.JSONObject;

public class Loginout {
	// 退出登录，结果以 LOGINOUT_SUCCESS 或 FLAG_FAIL 发给handler
	public static void ExitLoginout(Context context, final Handler handler) {
		QySDK.get().startLoginout(context, AppConfig.appId, AppConfig.appKey, Utils.getAgent(context), new CallBackString() {
			@Override
			public void onResponse(String result) {
				boolean ok = false;
				try {
					ok = new JSONObject(result).optBoolean("result");
				} catch (Exception e) {
				}
				handler.sendEmptyMessage(ok ? AppConfig.LOGINOUT_SUCCESS : AppConfig.FLAG_FAIL);
			}

			@Override
			public void onFailure(int errno, String message) {
				handler.sendEmptyMessage(AppConfig.FLAG_FAIL);
			}
		});
	}
}
