/*
 * Keeps a shared extra payment parameter string, empty by default, and forwards resource lookups
 * to AppConfig.resourceId.
 */
package com.pellaro.util;

import android.content.Context;

import com.pellaro.config.AppConfig;

public class ResourceHelper {
	// 订单带有的附加支付参数，有值时按它支付
	public static String extraPayInfo = "";

	public static int getResourceId(Context context, String name, String type) {
		return AppConfig.resourceId(context, name, type);
	}
}
