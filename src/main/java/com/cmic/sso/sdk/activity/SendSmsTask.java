/*
 * Background task that sends an SMS-code request with the activity's params through
 * SmsCodeRequest, built on the application context, and handles the reply in SendSmsCallback.
 */
package com.cmic.sso.sdk.activity;

import android.content.Context;
import android.os.Bundle;

import com.cmic.sso.sdk.net.request.SmsCodeRequest;
import com.cmic.sso.sdk.utils.BaseTask;

/**
 * 发送短信验证码任务
 * <p>发送发送短信验证码请求</p>
 */
class SendSmsTask extends BaseTask {

    final OAuthActivity activity;

    SendSmsTask(OAuthActivity act, Context ctx, Bundle p) {
        super(ctx, p);
        activity = act;
    }

    @Override
    protected void execute() {
        new SmsCodeRequest(activity.getApplicationContext()).send(activity, activity.params, new SendSmsCallback(this));
    }
}
