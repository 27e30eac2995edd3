/*
 * Wraps the IMEI lookup so that callers always get a string and never an exception from this call.
 */
package com.cy.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceIdHelper {
    // IMEI；无权限或取不到时为空串
    public static String getDeviceId(Context context) {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
