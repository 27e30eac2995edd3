/*
 * Stand-in for the JqGame channel SDK. Sign-in gives a uid made from the device and a token the
 * game server can check (the stand-in server recomputes it); pay goes to the billing stand-in
 * (unpaid); exit is confirmed at once; switching account calls the switch listener.
 */
package com.kingcheergame.jqgamesdk.common;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.kingcheergame.jqgamesdk.bean.cp.LoginInfo;
import com.kingcheergame.jqgamesdk.bean.cp.PaymentInfo;
import com.kingcheergame.jqgamesdk.bean.cp.RoleInfo;
import com.kingcheergame.jqgamesdk.result.IResult;
import com.kingcheergame.jqgamesdk.result.OnExitListener;
import com.kingcheergame.jqgamesdk.result.SwitchAccountForFloatBallListener;
import com.kingcheergame.jqgamesdk.result.SwitchAccountListener;

import standin.billing.Billing;
import standin.server.SdkServer;

/**
 * Each static hook logs its call; the lifecycle hooks, logout and commitRoleInfo do nothing more.
 * init and exit answer their listener at once. login builds its uid from the first eight hex
 * digits of an MD5 of package name and ANDROID_ID. pay calls onSuccess only when Billing answers
 * "paid".
 */
public class JqGame {
    private static SwitchAccountListener switchAccountListener;
    private static SwitchAccountForFloatBallListener floatBallListener;

    private static void log(String what) {
        System.out.println("[jqgame] " + what);
    }

    public static void onCreate(Activity activity) {
        log("onCreate");
    }

    public static void init(Activity activity, IResult<String> result) {
        log("init");
        result.onSuccess("init success");
    }

    public static void login(Activity activity, IResult<LoginInfo> result) {
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uid = "jq" + SdkServer.hash(activity.getPackageName() + device).substring(0, 8);
        log("login " + uid);
        result.onSuccess(new LoginInfo(uid, SdkServer.hash("jq" + uid)));
    }

    public static void logout() {
        log("logout");
    }

    public static void switchAccount() {
        log("switch account");
        switchAccountListener.onLogout();
    }

    public static void setSwitchAccountListener(SwitchAccountListener listener) {
        switchAccountListener = listener;
    }

    public static void setSwitchAccountForFloatBallListener(SwitchAccountForFloatBallListener listener) {
        floatBallListener = listener;
    }

    public static void pay(Activity activity, PaymentInfo info, IResult<String> result) {
        log("pay " + info);
        String answer = Billing.pay("jqgame " + info);
        if ("paid".equals(answer)) {
            result.onSuccess(answer);
        } else {
            result.onFail(answer);
        }
    }

    public static void exit(Activity activity, OnExitListener listener) {
        log("exit");
        listener.onExit();
    }

    public static void commitRoleInfo(RoleInfo info) {
        log("commitRoleInfo " + info);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent");
    }

    public static void onStart(Activity activity) {
        log("onStart");
    }

    public static void onRestart(Activity activity) {
        log("onRestart");
    }

    public static void onResume(Activity activity) {
        log("onResume");
    }

    public static void onPause(Activity activity) {
        log("onPause");
    }

    public static void onStop(Activity activity) {
        log("onStop");
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy");
    }
}
