/*
 * Handles the SMS-code verification result for OAuthActivity. It acts only while verifying is set
 * and clears that flag first, so a second or post-timeout response is ignored. Success stores the
 * token in the activity and its params, sets tokenReady and posts message 7; failure builds an
 * error string and posts message 1.
 */
package com.cmic.sso.sdk.activity;

import android.os.Bundle;

import com.cmic.sso.sdk.auth.AuthListener;
import com.cmic.sso.sdk.utils.EventUtil;

import org.json.JSONObject;

/**
 * 验证Token请求回调
 * <p>接收验证Token请求的结果并更新UI</p>
 */
class VerifyTokenCallback implements AuthListener {

    final VerifyTokenTask verifyTask;

    VerifyTokenCallback(VerifyTokenTask task) {
        verifyTask = task;
    }

    @Override
    public void onResult(final String resultCode, final String resultString,
            final Bundle params, final JSONObject json) {
        // 不在验证中时不处理回调
        if (!verifyTask.activity.verifying) {
            return;
        }
        verifyTask.activity.verifying = false;
        if ("103000".equals(resultCode)) {
            EventUtil.onEvent("SMSVerifySuccess");
            verifyTask.activity.token = json.optString("token");
            verifyTask.activity.tokenResult = json;
            verifyTask
                    .activity.params.putString("token", verifyTask.activity.token);
            verifyTask.activity.tokenReady = true;

            OAuthActivity.uiHandler.sendEmptyMessage(7);
        } else {
            EventUtil.onEvent("SMSVerifyFailed");
            // The error text comes from the JSON's resultCode and desc fields joined by a space,
            // not from the resultString argument.
            verifyTask.activity.errorMessage = json.optString("resultCode") + " " + json.optString("desc");
            OAuthActivity.uiHandler.sendEmptyMessage(1);
        }
    }

}
