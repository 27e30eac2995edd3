package com.cy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * Collects device, SIM and display details once, in the constructor; the getters only return the
 * stored values.
 */
public class DeviceInfo2
{
    private String simSerialNumber = "";
    private String deviceId = "";
    private String androidId = "";
    private String phoneNumber;
    private String osVersion;
    private String deviceModel;
    private String resolution;
    private String extraInfo;
    private String systemInfo = "";
    private String uuid = null;
    private String subscriberId = "";

    private String networkAddress = "";
    private String deviceHash = "";

    public DeviceInfo2(Context paramContext)
    {
        init(paramContext);
    }

    private void init(Context paramContext)
    {
        try
        {
            // Any exception in this block, such as a missing permission, leaves the remaining
            // telephony fields as they were, and the rest of init still runs.
            TelephonyManager localTelephonyManager = (TelephonyManager)paramContext.getSystemService("phone");
            this.phoneNumber = localTelephonyManager.getLine1Number();
            if (TextUtils.isEmpty(this.phoneNumber))
                this.phoneNumber = "+0000";
            this.deviceId = DeviceIdHelper.getDeviceId(paramContext);

            // TelephonyManager is asked only when the helper returns null or an empty string.
            if (TextUtils.isEmpty(this.deviceId))
                this.deviceId = localTelephonyManager.getDeviceId();
            this.simSerialNumber = localTelephonyManager.getSimSerialNumber();
            this.subscriberId = localTelephonyManager.getSubscriberId();
        } catch (Exception localException1) {
        }
        this.osVersion = Build.VERSION.RELEASE;


        this.deviceModel = "";
        try {
            // URL-encoded so the model can go into a query string; if encoding fails, deviceModel
            // stays empty.
            this.deviceModel = URLEncoder.encode(Build.MODEL, "UTF-8");
        } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
            localUnsupportedEncodingException.printStackTrace();
        }
        // Example: release "9" and model "Pixel 3" give "9@Pixel+3".
        this.systemInfo = (this.osVersion + "@" + this.deviceModel);
        this.androidId = Settings.Secure.getString(paramContext.getContentResolver(), "android_id");
        // On a new instance uuid is always null here, so the stored preference is always read.
        if (this.uuid == null) {
            SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("device_id.xml", 0);
            this.uuid = localSharedPreferences.getString("device_id", null);
            // First run only: derive a name-based UUID from androidId unless it is missing or
            // equals the excluded constant, else from deviceId, else a random one. It is then
            // stored so later instances return the same value.
            if (this.uuid == null) {
                try {
                    if (this.androidId != null && !"9774d56d682e549c".equals(this.androidId)) {
                        this.uuid = UUID.nameUUIDFromBytes(this.androidId.getBytes("utf8")).toString();
                    } else if (this.deviceId != null) {
                        this.uuid = UUID.nameUUIDFromBytes(this.deviceId.getBytes("utf8")).toString();
                    } else {
                        this.uuid = UUID.randomUUID().toString();
                    }
                } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
                    throw new RuntimeException(localUnsupportedEncodingException);
                }
            }
            localSharedPreferences.edit().putString("device_id", this.uuid).commit();
        }
        // Without an Activity the metrics are never filled, so resolution reads "0*0".
        Object localObject = new DisplayMetrics();
        if (paramContext instanceof Activity)
            ((Activity)paramContext).getWindowManager().getDefaultDisplay().getMetrics((DisplayMetrics)localObject);
        int i = ((DisplayMetrics)localObject).widthPixels;
        int j = ((DisplayMetrics)localObject).heightPixels;
        // Example: 1080 by 1920 pixels gives "1080*1920".
        this.resolution = (i + "*" + j);
        try {
            this.extraInfo = SystemInfoHelper.getExtraInfo(paramContext);
        } catch (Exception localException1) {
            localException1.printStackTrace();
            this.extraInfo = "";
        }
        try {
            this.networkAddress = SystemInfoHelper.getNetworkAddress(paramContext);
            // If getNetworkAddress throws, the hash is skipped and deviceHash stays empty.
            this.deviceHash = HashHelper.hash(this.uuid + this.deviceId);
        } catch (Exception localException2) {
        }
    }

    public String getSubscriberId() {
        return this.subscriberId;
    }

    public String getNetworkAddress() {
        return this.networkAddress;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getSimSerialNumber() {
        return this.simSerialNumber;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getUuid() {
        return this.uuid;
    }

    public String getSystemInfo()
    {
        return this.systemInfo;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public String getResolution() {
        return this.resolution;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public String getDeviceHash() {
        return this.deviceHash;
    }
}
