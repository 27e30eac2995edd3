/*
 * Handles the token result that follows a successful pre-auth in AuthResultCallback. Only the
 * first of this callback and the timeout task to call tryStart reports. The winner clears the
 * timeout handler, sets authPassed, logs an event and forwards the result, then waits one second
 * and posts message 13 to finish the activity.
 */
package com.cmic.sso.sdk.activity;

import android.os.Bundle;

import com.cmic.sso.sdk.auth.AuthListener;
import com.cmic.sso.sdk.utils.EventUtil;

import org.json.JSONObject;

/**
 * 认证结果回调（第二次认证）
 * <p>处理第二次认证的最终结果</p>
 */
class AuthRetryResultCallback implements AuthListener {

    final AuthResultCallback parentCallback;

    AuthRetryResultCallback(AuthResultCallback parent) {
        parentCallback = parent;
    }

    @Override
    public void onResult(final String resultCode, final String resultString, final Bundle bundle, final JSONObject json) {
        // Losing to the timeout drops this result entirely, including the authPassed update.
        if (parentCallback.authTask.timeoutTask.tryStart()) {
            // 取消超时回调
            parentCallback.authTask.activity.timeoutHandler.removeCallbacksAndMessages(null);
            if ("103000".equals(resultCode)) {
                EventUtil.onEvent("authClickSuccess");
                parentCallback.authTask.activity.authPassed = true;
            } else {
                parentCallback.authTask.activity.authPassed = false;
                EventUtil.onEvent("authClickFailed");
            }

            // 回调并返回App
            parentCallback.authTask.activity.onAuthResult(resultCode, resultString, bundle, json);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            parentCallback.authTask.activity.handler.sendEmptyMessage(13);
        }
    }
}
