/*
 * Dispatches OAuthActivity UI messages by their what code, holding the activity weakly and
 * dropping messages once it is gone. The request callbacks post codes 6, 7, 1, 11 and 12 through
 * the static OAuthActivity.uiHandler. Here each code maps to one activity method, except code 9,
 * which sets a timeout error, clears verifying and posts code 1 to show the failure dialog.
 */
package com.cmic.sso.sdk.activity;

import android.os.Handler;
import android.os.Message;

import com.cmic.sso.sdk.error.RecoverableExceptionHandler;

import java.lang.ref.WeakReference;

/**
 * OAuth页面Handler
 * <p>处理OAuth页面的事件消息，弱引用持有Activity避免内存泄漏</p>
 */
class OAuthHandler extends Handler {

    WeakReference<OAuthActivity> activityRef;

    OAuthHandler(OAuthActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    private void processMessage(Message msg) {
        try {
            OAuthActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Codes without a case are ignored silently.
            switch (msg.what) {
                case 1:
                    activity.showFailureDialog();
                    break;

                case 2:
                    activity.showLoadingDialog();
                    break;

                case 3:
                    activity.hideLoadingDialog();
                    break;

                case 6:
                    activity.onSmsCodeSent();
                    break;

                case 7:
                    activity.onVerifySuccess();
                    break;

                case 8:
                    activity.onVerifyFailure();
                    break;

                case 9:// 超时处理
                    activity.errorMessage = "请求超时";
                    // Clearing verifying makes VerifyTokenCallback ignore any verification
                    // response that arrives after this timeout.
                    activity.verifying = false;
                    OAuthActivity.uiHandler.sendEmptyMessage(1);
                    break;

                case 11:
                    activity.onQuerySuccess();
                    break;

                case 12:
                    activity.onQueryFailure();
                    break;

                case 14:
                    activity.refreshLayout();
                    break;

                case 42:
                    activity.onPageReady();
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
            // Failures are appended to the shared RecoverableExceptionHandler list as well as
            // printed.
            RecoverableExceptionHandler.exceptions.add(e);
            e.printStackTrace();
        }
    }
}
