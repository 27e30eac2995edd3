/*
 * Back-key listener for the second dialog of LoginAuthActivity that dismisses it on a back press
 * that is not a key repeat.
 */
package com.cmic.sso.sdk.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 第二个对话框的返回键监听器
 * <p>用户按下返回键时关闭对话框</p>
 */
class SecondDialogKeyListener implements DialogInterface.OnKeyListener {

    final LoginAuthActivity activity;

    SecondDialogKeyListener(LoginAuthActivity act) {
        activity = act;
    }

    //监听手机键盘事件
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && 0 == event.getRepeatCount()) {// 判断是否点击了返回键并且不是重复按键
            activity.secondDialog.dismiss();
        }
        // Returning false keeps the event unconsumed for the dialog's own handling.
        return false;
    }
}
