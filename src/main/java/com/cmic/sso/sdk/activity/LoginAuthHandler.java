/*
 * Handler for LoginAuthActivity messages that holds the activity weakly, so queued messages do not
 * keep it alive. Message 13, posted by the auth callbacks and the timeout task, calls finishAuth.
 * Other codes are ignored, as are messages that arrive after the activity has been collected.
 */
package com.cmic.sso.sdk.activity;

import android.os.Handler;
import android.os.Message;

import com.cmic.sso.sdk.error.RecoverableExceptionHandler;

import java.lang.ref.WeakReference;

/**
 * 登录认证Handler
 * <p>处理Activity的消息分发，弱引用持有Activity避免内存泄漏</p>
 */
class LoginAuthHandler extends Handler {

    WeakReference<LoginAuthActivity> activityRef;

    LoginAuthHandler(LoginAuthActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    private void processMessage(Message msg) {
        try {
            LoginAuthActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case 13:
                    activity.finishAuth();
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            processMessage(msg);
        } catch (Exception e) {
            // Exceptions escaping processMessage are appended to the shared
            // RecoverableExceptionHandler list as well as printed.
            RecoverableExceptionHandler.exceptions.add(e);
            e.printStackTrace();
        }
    }
}
