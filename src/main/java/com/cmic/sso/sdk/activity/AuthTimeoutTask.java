/*
 * Runnable that reports a request timeout with code 102507 unless an auth callback has already
 * reported. It shares one-shot state with the auth result callbacks through tryStart, so only the
 * first caller delivers a result.
 */
package com.cmic.sso.sdk.activity;

import android.os.Bundle;

import com.cmic.sso.sdk.utils.EventUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证超时任务
 * <p>超时后若认证尚未返回结果，则回调请求超时并返回App</p>
 */
class AuthTimeoutTask implements Runnable {

    final LoginAuthActivity activity;

    /**
     * Set by the first tryStart and never cleared afterwards.
     */
    private volatile boolean called;

    private Bundle bundle;

    AuthTimeoutTask(LoginAuthActivity act, Bundle b) {
        activity = act;
        called = false;
        bundle = b;
    }

    /**
     * 标记任务开始
     * @return true表示可以开始，false表示已处理过
     */
    final synchronized boolean tryStart() {
        boolean previous = called;
        called = true;
        return !previous;
    }

    @Override
    public void run() {
        if (tryStart()) {
            JSONObject timeoutJson = new JSONObject();
            try {
                timeoutJson.put("resultCode", "102507");
                timeoutJson.put("resultString", "请求超时");
                activity.authPassed = false;
                EventUtil.onEvent("authClickFailed");
                activity.handler.sendEmptyMessage(13);
                activity.onAuthResult("102507", "请求超时", bundle, timeoutJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
