/*
 * Keeps one static SharedPreferences for the private file umcsdk, opened by init. Every getter and
 * setter goes through that field, so a call before init throws NullPointerException. Writes use
 * apply, which saves in the background.
 */
package com.cmic.sso.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的偏好存储，使用前由页面调用 init
 */
public class PreferenceUtil {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        // Uses the application context, so the static field never keeps an activity alive.
        preferences = context.getApplicationContext().getSharedPreferences("umcsdk", Context.MODE_PRIVATE);
    }

    public static long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
