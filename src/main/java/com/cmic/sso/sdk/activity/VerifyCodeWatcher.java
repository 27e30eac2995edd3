package com.cmic.sso.sdk.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 验证码输入监听器
 * <p>监听输入框变化，动态启用或禁用按钮</p>
 */
class VerifyCodeWatcher implements TextWatcher {

    final OAuthActivity activity;

    VerifyCodeWatcher(OAuthActivity act) {
        activity = act;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.verifyCode = activity.codeEdit.getText().toString().trim();
        String phone = activity.phoneEdit.getText().toString().trim();
        // Confirm is enabled only when the phone field trims to exactly 11 characters and the
        // changed text s trims to exactly 6.
        activity.confirmButton.setEnabled(!TextUtils.isEmpty(phone)
                && phone.length() == 11
                && !TextUtils.isEmpty(s.toString().trim())
                && s.toString().trim().length() == 6);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
