/*
 * Contract behind CYApi, covering lifecycle hooks, init, login, payment, role data, exit, account
 * switching and user listener registration. CYApi sends each of its static calls, except
 * getGameurl, to the single instance stored in CYApi.foreign.
 */
package com.cy.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cy.model.CyPaymentInfo;

/**
 * CY SDK的实现接口，由CYFusion实现
 */
public interface CyForeign {
    void exit(Activity activity, CyExitListener listener);

    void initInterface(Context context, int appid, String appkey, CyInitListener initListener);

    /**
     * The parameter named appcode receives the appkey passed to CYApi.login.
     */
    void login(Activity activity, int appid, String appcode, CyApiListenerInfo listener);

    void payment(Activity activity, CyPaymentInfo info, CyApiListenerInfo listener);

    void onCreate(Activity context);

    void onRestart(Activity context);

    void onstop(Activity context);

    /**
     * Order: scene, role id, name and level, server id and name, balance, VIP, guild, creation
     * time, level-up time.
     */
    void setExtData(Context context, String scene, String role_id, String role_name, String role_level,
                    String server_id, String zone_name, String balance, String VIP, String partyName,
                    String role_createTime, String levelUP_time);

    void onNewIntent(Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onDestroy(Activity activity);

    void switchAccount();

    /**
     * Receives the listener CYApi.setUserListener is given.
     */
    void setUserListener(CyUserApiListenerInfo userlistener);
}
