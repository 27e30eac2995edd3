package com.cy.fusion;

import android.app.Activity;

import com.cy.model.CyLoginMessageinfo;
import com.huosdk.huounion.sdk.IHuoUnionSDKCallback;

/**
 * HuoUnion SDK的回调：初始化、登录、登出、支付和退出的结果交给CYFusion中的监听。
 */
class CYFusion$1$1 implements IHuoUnionSDKCallback {
    final CYFusion$1 fusion;
    final Activity activity;

    CYFusion$1$1(CYFusion$1 fusion, Activity activity) {
        this.fusion = fusion;
        this.activity = activity;
    }

    @Override
    public void initResult(boolean success, String msg) {
        CYFusion.init = success;
    }

    @Override
    public void loginResult(boolean success, String uid, String token) {
        CyLoginMessageinfo info = new CyLoginMessageinfo();
        info.setResult(success ? "success" : "fail");
        info.setMsg(success ? "登录成功" : "登录失败");
        info.setUid(uid);
        info.setGametoken(token);
        info.setTime(String.valueOf(System.currentTimeMillis() / 1000));
        info.setSessid(CYFusion.seference.getPreferenceData("cyfusion", "sessid"));
        CYFusion.mUserlistener.onSuccess(info);
    }

    @Override
    public void logoutResult() {
        if (CYFusion.mlistener != null) {
            CYFusion.mlistener.onLogout("logout");
        }
    }

    @Override
    public void payResult(boolean paid, String msg) {
        if (CYFusion.mPaylistener != null) {
            CYFusion.mPaylistener.onSuccess(paid ? "success" : "fail");
        }
    }

    @Override
    public void exitResult(boolean confirmed) {
        if (confirmed) {
            CYFusion.mExitlistener.ExitSuccess("exit");
        } else {
            CYFusion.mExitlistener.fail("cancel");
        }
    }
}
