/*
 * Base class that each channel adapter extends. PoolSdkHelper builds one instance and caches it,
 * stores the game's listeners in its public fields just before it calls the matching method, and
 * forwards activity lifecycle events to it. The methods that are not abstract supply defaults:
 * login info with userType taken from the config, the order URL from the createOrderUrl key, and
 * forum and permission hooks that do nothing.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.content.Intent;

/**
 * 渠道适配的基类：PoolSdkHelper 设置监听并调用这些方法
 */
public abstract class PoolProxy {
    /**
     * These start as empty strings rather than null; PoolSdkHelper never writes them.
     */
    public String sdkUserId = "";
    public String loginCustomString = "";
    public String sdkVerifyRealName = "";
    /**
     * Set by PoolSdkHelper in login, setLogoutCallback, pay, showExitDialog and init respectively,
     * so each field holds the listener from the latest such call.
     */
    public PoolLoginListener loginListener;
    public PoolLogoutListener logoutListener;
    public PoolPayListener payListenter;
    public PoolExitDialogListener exitDialogListener;
    public PoolSDKCallBackListener callBackListener;

    public PoolLoginInfo createLoginInfo() {
        PoolLoginInfo info = new PoolLoginInfo();
        info.setUserType(PoolSdkHelper.getUserType());
        return info;
    }

    /**
     * Subclasses may override this; the default gives an empty string when createOrderUrl is
     * missing from the config.
     */
    public String createPayCreateOrderUrl() {
        return PoolSdkConfig.getConfigByKey("createOrderUrl");
    }

    public void openForum(Activity activity) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public abstract boolean hasChannelCenter(Activity activity);

    public abstract boolean hasExitDialog();

    public abstract boolean hasLogout();

    public abstract boolean hasSwitchAccount();

    public abstract void login(Activity activity, String custom);

    public abstract void logout(Activity activity);

    public abstract void switchAccount(Activity activity);

    public abstract void pay(Activity activity, PoolPayInfo info);

    public abstract void submitRoleData(Activity activity, PoolRoleInfo info);

    public abstract void showExitDialog(Activity activity);

    public abstract void openChannelCenter(Activity activity);

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
