/*
 * Static helpers: the channel agent string, an MD5 signature of a parameter map, the game user's
 * uid and game URL in the "gameuser" preferences, and a check whether the WeChat package is
 * installed.
 */
package com.pellaro.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pellaro.config.AppConfig;
import com.pellaro.model.LoginMessage;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Utils {
	// 渠道编号，由QYTXApplication从qytx.config读入
	public static String ver = "";

	public static String getAgent(Context context) {
		return ver;
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	// 签名：按键名排序后拼成 k=v&k=v，末尾加密钥，取MD5
	public static String getmap(HashMap<String, String> map, String secret) {
		StringBuilder sb = new StringBuilder();
		// TreeMap sorts the keys so the signature does not depend on map order; {b=2, a=1} with
		// secret s hashes the text "a=1&b=2&s".
		for (Map.Entry<String, String> e : new TreeMap<String, String>(map).entrySet()) {
			sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
		}
		sb.append(secret);
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
				// Each digest byte becomes two lowercase hex digits, giving 32 characters; any
				// failure returns an empty string.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}

	// 读取已保存的游戏用户，uid为空时补上
	public static String getSeferencegame(Context context) {
		String uid = new Seference(context).getPreferenceData("gameuser", "uid");
		// AppConfig.uid is filled from preferences only when empty; otherwise it is left alone,
		// but the stored uid is still returned.
		if (AppConfig.uid.equals("")) {
			AppConfig.uid = uid;
		}
		return uid;
	}

	public static void saveSeferencegameuser(Context context, LoginMessage lm) {
		Seference sf = new Seference(context);
		sf.savePreferenceData("gameuser", "uid", lm.getUid());
		sf.savePreferenceData("gameuser", "gameurl", lm.getGameurl());
	}

	public static String getGameurlSeference(Context context) {
		return new Seference(context).getPreferenceData("gameuser", "gameurl");
	}

	public static boolean isWeixinAvilible(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
