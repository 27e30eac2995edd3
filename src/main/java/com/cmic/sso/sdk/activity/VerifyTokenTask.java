/*
 * Background task that submits the activity's params to AuthManager.verifySmsCode and routes the
 * reply to a VerifyTokenCallback bound to this task.
 */
package com.cmic.sso.sdk.activity;

import com.cmic.sso.sdk.auth.AuthManager;
import com.cmic.sso.sdk.utils.BaseTask;

/**
 * 验证Token任务
 * <p>发送验证Token请求</p>
 */
class VerifyTokenTask extends BaseTask {

    final OAuthActivity activity;

    VerifyTokenTask(OAuthActivity act) {
        activity = act;
    }

    @Override
    protected void execute() {
    	AuthManager.getInstance(activity).verifySmsCode(activity.params, new VerifyTokenCallback(this));
    }
}
