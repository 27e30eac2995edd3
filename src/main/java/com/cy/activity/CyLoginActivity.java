/*
 * First saves AppConfig's appId, appKey, Sessid and Token and the current QYTXApi.apiListenerInfo.
 * It swaps in CYFusion's appid and appkey, the sessid and token stored under "cyfusion", and a
 * converting listener. Only then does it run the inherited onCreate. The converting listener
 * restores the saved values first, then copies every LoginMessageinfo field into a
 * CyLoginMessageinfo for CYFusion.mUserlistener.
 */
package com.cy.activity;

import android.os.Bundle;

import com.cy.fusion.CYFusion;
import com.cy.model.CyLoginMessageinfo;
import com.pellaro.activity.QytxLoginActivity;
import com.pellaro.common.ApiListenerInfo;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.model.LoginMessageinfo;

/**
 * CY的账号登录页，页面与QYTX的登录页相同。打开期间请求带CYApi.login的appid、appkey和CY初始化的会话，
 * 登录结果以CyLoginMessageinfo交给CYApi.login的监听；之前AppConfig中的值（QYTX的）在交出结果前或关闭时换回。
 */
public class CyLoginActivity extends QytxLoginActivity {
    private int appId;
    private String appKey;
    private String sessid;
    private String token;
    private ApiListenerInfo listener;
    private boolean swapped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appId = AppConfig.appId;
        appKey = AppConfig.appKey;
        sessid = AppConfig.Sessid;
        token = AppConfig.Token;
        listener = QYTXApi.apiListenerInfo;
        AppConfig.appId = CYFusion.appid;
        AppConfig.appKey = CYFusion.appkey;
        AppConfig.Sessid = CYFusion.seference.getPreferenceData("cyfusion", "sessid");
        AppConfig.Token = CYFusion.seference.getPreferenceData("cyfusion", "token");
        QYTXApi.apiListenerInfo = new ApiListenerInfo() {
            @Override
            public void onSuccess(Object result) {
                // Restoring before forwarding means the CY listener already sees the QYTX values
                // back in place.
                restore();
                // Assumes the inherited page reports a LoginMessageinfo; any other type throws
                // ClassCastException here.
                LoginMessageinfo login = (LoginMessageinfo) result;
                CyLoginMessageinfo info = new CyLoginMessageinfo();
                info.setResult(login.getResult());
                info.setMsg(login.getMsg());
                info.setUid(login.getUid());
                info.setGametoken(login.getGametoken());
                info.setTime(login.getTime());
                info.setSessid(login.getSessid());
                CYFusion.mUserlistener.onSuccess(info);
            }
        };
        // Marks the swap so that restore runs once, whether a login result or onDestroy comes
        // first.
        swapped = true;
        // Runs after the swap, so the inherited page starts with the CY values already in
        // AppConfig.
        super.onCreate(savedInstanceState);
    }

    private void restore() {
        if (swapped) {
            swapped = false;
            AppConfig.appId = appId;
            AppConfig.appKey = appKey;
            AppConfig.Sessid = sessid;
            AppConfig.Token = token;
            QYTXApi.apiListenerInfo = listener;
        }
    }

    @Override
    protected void onDestroy() {
        restore();
        super.onDestroy();
    }
}
