/*
 * Handles the token result when the activity was already authenticated. It reports only if it
 * claims the shared timeout task first, records success or failure in authPassed with an event and
 * forwards the result to the activity. After a one-second pause it posts message 13, which
 * LoginAuthHandler turns into finishAuth.
 */
package com.cmic.sso.sdk.activity;

import android.os.Bundle;

import com.cmic.sso.sdk.auth.AuthListener;
import com.cmic.sso.sdk.utils.EventUtil;

import org.json.JSONObject;

/**
 * 认证结果回调（直接获取Token）
 * <p>处理已认证情况下直接获取Token的结果</p>
 */
class AuthDirectResultCallback implements AuthListener {

    final AuthClickTask authTask;

    AuthDirectResultCallback(AuthClickTask task) {
        authTask = task;
    }

    @Override
    public void onResult(final String resultCode, final String resultString, final Bundle bundle, final JSONObject json) {
        // False here means the timeout task already reported, so this late result is dropped.
        if (authTask.timeoutTask.tryStart()) {
            if ("103000".equals(resultCode)) {
                EventUtil.onEvent("authClickSuccess");
                authTask.activity.authPassed = true;
            } else {
                authTask.activity.authPassed = false;
                EventUtil.onEvent("authClickFailed");
            }
            authTask.activity.onAuthResult(resultCode, resultString, bundle, json);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            authTask.activity.handler.sendEmptyMessage(13);
        }
    }
}
