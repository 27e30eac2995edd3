/*
 * Keeps push-registration state in static fields shared by the getters and the registration
 * callback. setActivity must run before initSDK, which reads the access id and secret key from the
 * application's manifest meta-data and then registers with the XG push service. The token is
 * filled in later by the callback, so the getters return null until initSDK or the callback has
 * set their field.
 */
package com.meldelia.dqdg.xgpush;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public class XgPushUtil {

    private static final String TAG = "DQ";

    private static Activity activity;

    private static String pushToken;

    private static String accessId;

    private static String secretKey;

    public  static String getAccessId() {
        Log.i(TAG, "getAccessId:"+ accessId);
        return accessId;
    }

    public static String getPushToken() {
        Log.i(TAG, "getPushToken:"+pushToken);
        return pushToken;
    }

    public static String getSecretKey() {
        // the secret key itself is not logged
        Log.i(TAG, "getSecretKey");
        return secretKey;
    }

    public static void initSDK(){
        XGPushConfig.enableDebug(activity,false);
        ApplicationInfo appInfo = null;
        try {
            appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The access id is stored as an integer in meta-data and turned into a string by
        // concatenation; Bundle.getInt yields 0 when the key is absent.
        accessId = "" + appInfo.metaData.getInt("XG_V2_ACCESS_ID");
        secretKey = "" + appInfo.metaData.getString("XG_V2_SECRET_KEY");
        /*
          注册，启动信鸽推送服务（PUSH SDK）

         */
        XGPushManager.registerPush(activity.getApplicationContext(),new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.w("TPush", "+++ register push sucess. token:" + data);
                // Registration finishes asynchronously, so getPushToken returns null until this
                // callback runs.
                pushToken = (String) data;
            }
            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.w("TPush", "+++ register push fail. token:" + data + ", errCode:" + errCode + ",msg:" + msg);
                // A fixed marker replaces the token so callers can tell a failed registration from
                // one still pending (null).
                pushToken = "failedToken";
            }
        });

    }

    public static void setActivity(Activity activity) {
        XgPushUtil.activity = activity;
    }
}
