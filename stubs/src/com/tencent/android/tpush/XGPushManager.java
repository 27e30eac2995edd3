/*
 * Stand-in for Tencent push (XG) registration: with the manifest's XG_V2_ACCESS_ID it answers a
 * device token made from the access id, package and ANDROID_ID, after the call returns; without
 * one it fails.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import standin.server.SdkServer;

public class XGPushManager {
    public static void registerPush(final Context context, final XGIOperateCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int accessId = 0;
                try {
                    Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                    accessId = meta == null ? 0 : meta.getInt("XG_V2_ACCESS_ID");
                } catch (PackageManager.NameNotFoundException e) {
                }
                if (accessId <= 0) {
                    callback.onFail(null, 10004, "XG_V2_ACCESS_ID missing");
                    return;
                }
                String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                callback.onSuccess(SdkServer.hash(accessId + context.getPackageName() + device), 0);
            }
        });
    }
}
