/*
 * Static entry point that the game calls. Each method gets the channel proxy, stores any listener
 * the call brings in the matching proxy field, then calls the proxy with the activity saved by
 * init. The proxy is built on first use, by reflection, from the proxyClass config value and then
 * cached, so PoolSdkConfig must be loaded before the first call. init must also come before the
 * methods that use the saved activity, or those methods pass null.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.content.Intent;

/**
 * Pool SDK入口：驱动配置项 proxyClass 指定的渠道（其静态 getInstance() 给出实例）
 */
public class PoolSdkHelper {
    public static boolean hasInit = false;
    private static Activity activity;
    private static PoolProxy proxy;

    private static PoolProxy proxy() {
        // A failed lookup is not cached, so the next call tries the class name again; a success is
        // kept for the rest of the process.
        if (proxy == null) {
            String name = PoolSdkConfig.getConfigByKey("proxyClass");
            try {
                // The named class needs a public static getInstance with no arguments that returns
                // a PoolProxy; an empty or wrong name surfaces as IllegalStateException carrying
                // the name.
                proxy = (PoolProxy) Class.forName(name).getMethod("getInstance").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no channel " + name, e);
            }
        }
        return proxy;
    }

    public static String getGameChannelId() {
        return PoolSdkConfig.getConfigByKey("channelId");
    }

    public static String getUserType() {
        return PoolSdkConfig.getConfigByKey("userType");
    }

    public static void init(Activity hostActivity, PoolSDKCallBackListener listener) {
        activity = hostActivity;
        // The listener is set before onCreate, so the channel can already report through it during
        // setup.
        proxy().callBackListener = listener;
        proxy().onCreate(hostActivity);
    }

    public static void setLogoutCallback(PoolLogoutListener listener) {
        proxy().logoutListener = listener;
    }

    public static void login(String custom, PoolLoginListener listener) {
        proxy().loginListener = listener;
        proxy().login(activity, custom);
    }

    public static void pay(PoolPayInfo info, PoolPayListener listener) {
        proxy().payListenter = listener;
        proxy().pay(activity, info);
    }

    public static void submitRoleData(PoolRoleInfo info, PoolRoleListener listener) {
        proxy().submitRoleData(activity, info);
        // Success is reported as soon as the channel call returns, with the role ID as the
        // message, without waiting for any result from the channel.
        listener.onRoleDataSuccess(info.getRoleID());
    }

    // 渠道的退出确认（which 为 1）后通知游戏退出
    public static void exitGame(final PoolExitListener listener) {
        showExitDialog(new PoolExitDialogListener() {
            @Override
            public void onDialogResult(int which, String msg) {
                if (which == 1) {
                    listener.onExitGame();
                }
            }
        });
    }

    public static void showExitDialog(PoolExitDialogListener listener) {
        proxy().exitDialogListener = listener;
        proxy().showExitDialog(activity);
    }

    public static boolean hasExitDialog() {
        return proxy().hasExitDialog();
    }

    public static boolean hasChannelCenter() {
        return proxy().hasChannelCenter(activity);
    }

    public static boolean hasSwitchAccount() {
        return proxy().hasSwitchAccount();
    }

    public static boolean hasLogout() {
        return proxy().hasLogout();
    }

    /**
     * switchAccount and logout use the activity passed in, not the one saved by init.
     */
    public static void switchAccount(Activity hostActivity) {
        proxy().switchAccount(hostActivity);
    }

    public static void logout(Activity hostActivity) {
        proxy().logout(hostActivity);
    }

    public static void openChannelCenter() {
        proxy().openChannelCenter(activity);
    }

    public static void openForum() {
        proxy().openForum(activity);
    }

    // 按名字调用渠道的 public 方法（参数为 Activity）
    public static void callFunc(String funcName, Object param) {
        try {
            // getMethod finds only public methods, inherited ones included, that take exactly one
            // Activity; errors in lookup or invocation are printed, not thrown.
            proxy().getClass().getMethod(funcName, Activity.class).invoke(proxy(), activity);
        } catch (Exception e) {
            System.out.println("callFunc " + funcName + " failed: " + e);
        }
    }

    public static void onStart() {
        proxy().onStart(activity);
    }

    public static void onRestart() {
        proxy().onRestart(activity);
    }

    public static void onResume() {
        proxy().onResume(activity);
    }

    public static void onPause() {
        proxy().onPause(activity);
    }

    public static void onStop() {
        proxy().onStop(activity);
    }

    public static void onDestroy() {
        proxy().onDestroy(activity);
    }

    public static void onNewIntent(Intent intent) {
        proxy().onNewIntent(activity, intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike the other lifecycle forwards, these two pass no activity to the proxy.
        proxy().onActivityResult(requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        proxy().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
