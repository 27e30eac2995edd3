/*
 * Close callback for LoginAuthActivity that stops pending timeout work, dismisses whichever of the
 * loading and first dialogs is showing, and then closes authentication.
 */
package com.cmic.sso.sdk.activity;

import com.cmic.sso.sdk.utils.CloseCallback;

/**
 * 清理回调
 * <p>清除Handler消息、关闭正在显示的Dialog并关闭认证</p>
 */
class ActivityCleanupCallback implements CloseCallback {

    final LoginAuthActivity activity;

    ActivityCleanupCallback(LoginAuthActivity act) {
        activity = act;
    }

    @Override
    public void onClose() {
        // Passing null removes every pending callback and message on this handler.
        activity.timeoutHandler.removeCallbacksAndMessages(null);
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (activity.firstDialog != null && activity.firstDialog.isShowing()) {
            activity.firstDialog.dismiss();
        }
        activity.closeAuth(true);
    }
}
