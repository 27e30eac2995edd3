package com.cmic.sso.sdk.activity;

import android.os.Bundle;

import com.cmic.sso.sdk.auth.AuthListener;

import org.json.JSONObject;

/**
 * 认证请求回调（首次认证）
 * <p>处理首次认证的结果，成功时继续获取Token</p>
 */
class AuthResultCallback implements AuthListener {

    final AuthClickTask authTask;

    AuthResultCallback(AuthClickTask task) {
        authTask = task;
    }

    @Override
    public void onResult(final String resultCode, final String resultString, final Bundle bundle, final JSONObject json) {
        if ("103000".equals(resultCode)) {
            // 首次认证成功，发起第二次认证（获取Token）; the token result then races the timeout
            // for the shared task.
            authTask.activity.authHelper.getToken(authTask.activity.params, new AuthRetryResultCallback(this));
        } else if (authTask.timeoutTask.tryStart()) {
            // A failure reports only if it calls tryStart before the timeout does.
            // 认证返回失败，回调结果并返回App
            authTask.activity.timeoutHandler.removeCallbacksAndMessages(null);
            authTask.activity.authPassed = false;
            authTask.activity.onAuthResult(resultCode, resultString, bundle, json);
            try {
                // Blocks this thread for one second after reporting the failure, then message 13
                // makes the handler call finishAuth.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // 返回App
            authTask.activity.handler.sendEmptyMessage(13);
        }
    }
}
