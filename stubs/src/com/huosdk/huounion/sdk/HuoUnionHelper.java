/*
 * Stand-in for the HuoUnion SDK's entry point. Sign-in gives a uid made from the device and a
 * token made from the uid and time; pay goes to the billing stand-in (unpaid); exit is confirmed
 * at once, as a player pressing "exit" would.
 */
package com.huosdk.huounion.sdk;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import standin.billing.Billing;
import standin.server.SdkServer;

public class HuoUnionHelper {
    private static final HuoUnionHelper instance = new HuoUnionHelper();
    private Context context;
    private IHuoUnionSDKCallback callback;

    public static HuoUnionHelper getInstance() {
        return instance;
    }

    public void init(Context context, IHuoUnionSDKCallback callback) {
        this.context = context;
        this.callback = callback;
        System.out.println("[huounion] init");
        callback.initResult(true, "init success");
    }

    public void login() {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uid = "hu" + SdkServer.hash(context.getPackageName() + device).substring(0, 10);
        String token = SdkServer.hash(uid + System.currentTimeMillis());
        System.out.println("[huounion] login uid=" + uid);
        callback.loginResult(true, uid, token);
    }

    public void switchLogin() {
        System.out.println("[huounion] switch login");
        callback.logoutResult();
    }

    public void pay(String orderId, String amount, String subject) {
        String answer = Billing.pay("huounion " + orderId + " " + amount + " " + subject);
        System.out.println("[huounion] pay " + orderId + " " + answer);
        callback.payResult("paid".equals(answer), answer);
    }

    public void exitGame() {
        System.out.println("[huounion] exit");
        callback.exitResult(true);
    }

    public void onRestart() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
