/*
 * Collects device details as strings: the build fields joined by "|" in the form
 * "maker|brand|device", and the WiFi MAC address read through the application context's
 * WifiManager.
 */
package com.cy.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

public class SystemInfoHelper {
    // 厂商、品牌和设备名
    public static String getExtraInfo(Context context) {
        return Build.MANUFACTURER + "|" + Build.BRAND + "|" + Build.DEVICE;
    }

    // WiFi的MAC地址
    public static String getNetworkAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }
}
