/*
 * Static facade: every method except getGameurl forwards its arguments unchanged to the CyForeign
 * held in foreign. foreign must be set before any forwarding call; while it is null each one
 * throws NullPointerException. getGameurl reads through Utils.getGameurlSeference instead.
 */
package com.cy.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cy.model.CyPaymentInfo;
import com.pellaro.utils.Utils;

/**
 * CY SDK对外接口，调用转给CyForeign（由CYApplication安装）
 */
public class CYApi {
    /**
     * Public and mutable, so whoever sets it decides which implementation every call reaches.
     */
    public static CyForeign foreign;

    public static void onCreate(Activity context) {
        // Logged under tag "kk" before forwarding.
        Log.i("kk", "cy onCreate");
        foreign.onCreate(context);
    }

    public static void onRestart(Activity context) {
        foreign.onRestart(context);
    }

    public static void onResume(Activity context) {
        foreign.onResume(context);
    }

    public static void onPause(Activity context) {
        foreign.onPause(context);
    }

    public static void onstop(Activity context) {
        foreign.onstop(context);
    }

    public static void onDestroy(Activity context) {
        foreign.onDestroy(context);
    }

    public static void initInterface(Context context, int appid, String appkey, CyInitListener listener) {
        foreign.initInterface(context, appid, appkey, listener);
    }

    public static void login(Activity activity, int appid, String appkey, CyApiListenerInfo listener) {
        foreign.login(activity, appid, appkey, listener);
    }

    public static void payment(Activity activity, CyPaymentInfo info, CyApiListenerInfo listener) {
        foreign.payment(activity, info, listener);
    }

    /**
     * Arguments pass through in the same order CyForeign.setExtData declares them.
     */
    public static void setExtData(Context context, String scene, String roleId, String roleName, String roleLevel,
                                  String serverId, String serverName, String gameBalance, String vip, String guild,
                                  String createTime, String upgradeTime) {
        foreign.setExtData(context, scene, roleId, roleName, roleLevel, serverId, serverName, gameBalance, vip, guild,
                createTime, upgradeTime);
    }

    public static void exit(Activity activity, CyExitListener listener) {
        foreign.exit(activity, listener);
    }

    public static void switchAccount() {
        foreign.switchAccount();
    }

    public static void setUserListener(CyUserApiListenerInfo listener) {
        foreign.setUserListener(listener);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        foreign.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onNewIntent(Intent intent) {
        foreign.onNewIntent(intent);
    }

    /**
     * Does not use foreign, so it works even before one is set.
     */
    public static String getGameurl(Activity activity) {
        return Utils.getGameurlSeference(activity);
    }
}
