/*
 * Gathers identifiers and properties of the device once, in the constructor, and exposes them
 * through plain getters that never recompute anything. Telephony values, OS version and model, a
 * persisted UUID, screen size, and values from SystemInfoHelper and HashHelper are filled in one
 * pass. Several steps swallow their exceptions, so a field can keep its initial value ("" or null)
 * when its source fails. The UUID lives in the "device_id" entry of a private preferences file,
 * which keeps it stable across instances and restarts until that app data is cleared.
 */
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

public class DeviceInfo2
{
    /**
     * Fields initialised to "" keep that value if their step fails. Fields without an initializer
     * stay null until init assigns them.
     */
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

    public DeviceInfo2(Context context)
    {
        init(context);
    }

    private void init(Context context)
    {
        try
        {
            // All telephony reads share one catch that ignores the error. A failure at any call,
            // such as a SecurityException, leaves the later telephony fields at their defaults,
            // and phoneNumber stays null if the first call throws.
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            this.phoneNumber = telephonyManager.getLine1Number();
            // A null or empty line number is replaced with the fixed "+0000", so phoneNumber is
            // never empty once this line runs.
            if (TextUtils.isEmpty(this.phoneNumber))
                this.phoneNumber = "+0000";
            this.deviceId = DeviceIdHelper.getDeviceId(context);

            // The helper's value takes priority. The telephony device ID is used only when the
            // helper returns null or empty.
            if (TextUtils.isEmpty(this.deviceId))
                this.deviceId = telephonyManager.getDeviceId();
            this.simSerialNumber = telephonyManager.getSimSerialNumber();
            this.subscriberId = telephonyManager.getSubscriberId();
        } catch (Exception e) {
        }
        this.osVersion = Build.VERSION.RELEASE;


        this.deviceModel = "";
        try {
            // Spaces and reserved characters are escaped, so a model such as "Pixel 4" becomes
            // "Pixel+4". If encoding throws, the model stays "".
            this.deviceModel = URLEncoder.encode(Build.MODEL, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // With RELEASE "10" and model "Pixel+4", systemInfo becomes "10@Pixel+4".
        this.systemInfo = (this.osVersion + "@" + this.deviceModel);
        this.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (this.uuid == null) {
            SharedPreferences preferences = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
            this.uuid = preferences.getString("device_id", null);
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
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            }
            // Runs whether the UUID was read or just generated, so the entry is rewritten on every
            // construction. commit() writes synchronously on the calling thread.
            preferences.edit().putString("device_id", this.uuid).commit();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        // Only an Activity gives a window manager here. For any other Context the metrics keep
        // their zero defaults and the resolution becomes "0*0".
        if (context instanceof Activity)
            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width comes first, e.g. "1080*1920".
        this.resolution = (metrics.widthPixels + "*" + metrics.heightPixels);
        try {
            this.extraInfo = SystemInfoHelper.getExtraInfo(context);
        } catch (Exception e) {
            e.printStackTrace();
            this.extraInfo = "";
        }
        try {
            // Both steps share one silent catch. If getNetworkAddress throws, hashing is skipped
            // and deviceHash stays "". The hash input is uuid followed directly by deviceId, with
            // no separator.
            this.networkAddress = SystemInfoHelper.getNetworkAddress(context);
            this.deviceHash = HashHelper.hash(this.uuid + this.deviceId);
        } catch (Exception e) {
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

    /**
     * Empty when the network lookup or the hashing failed during construction.
     */
    public String getDeviceHash() {
        return this.deviceHash;
    }
}
