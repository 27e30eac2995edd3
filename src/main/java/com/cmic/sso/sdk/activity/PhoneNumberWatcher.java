/*
 * Text watcher for the phone field. On each change it copies the trimmed text into
 * OAuthActivity.phoneNumber and re-evaluates the confirm and get-code buttons.
 */
package com.cmic.sso.sdk.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 手机号输入监听器
 * <p>监听输入框变化，动态启用或禁用按钮</p>
 */
class PhoneNumberWatcher implements TextWatcher {

    final OAuthActivity activity;

    PhoneNumberWatcher(OAuthActivity act) {
        activity = act;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.phoneNumber = activity.phoneEdit.getText().toString().trim();
        String code = activity.codeEdit.getText().toString().trim();
        // Confirm is enabled only when the code field trims to exactly 6 characters and the
        // changed text s trims to exactly 11.
        activity.confirmButton.setEnabled(!TextUtils.isEmpty(code)
                && code.length() == 6
                && !TextUtils.isEmpty(s.toString().trim())
                && s.toString().trim().length() == 11);

        // Get-code needs 11 trimmed characters and a retryCountdown of zero or below. For example,
        // 11 digits with retryCountdown 30 leaves the button disabled.
        activity.getCodeButton.setEnabled(s.toString().trim().length() == 11 && (
                activity.retryCountdown <= 0));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
