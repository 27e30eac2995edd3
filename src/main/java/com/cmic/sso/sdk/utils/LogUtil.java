/*
 * Writes every message at error level under tag UMCSDK, whatever its severity.
 */
package com.cmic.sso.sdk.utils;

import android.content.Context;
import android.util.Log;

public class LogUtil {
    public static void log(Context context, String msg) {
        Log.e("UMCSDK", msg);
    }
}
