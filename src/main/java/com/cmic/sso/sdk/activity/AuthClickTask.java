/*
 * Background task run on a login click. It picks the auth path from authPassed and hands the
 * result to a callback that shares this task's timeout guard.
 */
package com.cmic.sso.sdk.activity;

import com.cmic.sso.sdk.utils.BaseTask;

/**
 * 认证点击任务
 * <p>根据认证情况（已认证/未认证）发起认证请求</p>
 */
class AuthClickTask extends BaseTask {

    final LoginAuthActivity activity;

    /**
     * Shared with the result callbacks, which report only if their tryStart call wins.
     */
    final AuthTimeoutTask timeoutTask;

    AuthClickTask(LoginAuthActivity act, AuthTimeoutTask timeout) {
        activity = act;
        timeoutTask = timeout;
    }

    @Override
    protected void execute() {
        if (!activity.authPassed) {
            // 未认证时需要先进行本机号码校验
            activity.authHelper.preAuth(activity.params, "3", new AuthResultCallback(this), true);
        } else {
            // 已认证时直接获取Token
            activity.authHelper.getToken(activity.params, new AuthDirectResultCallback(this));
        }
    }
}
