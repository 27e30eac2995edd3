/*
 * Records an event only by writing "event " plus its name to the info log under tag UMCSDK.
 */
package com.cmic.sso.sdk.utils;

import android.util.Log;

/**
 * 埋点事件，写入日志
 */
public class EventUtil {
    public static void onEvent(String event) {
        Log.i("UMCSDK", "event " + event);
    }
}
