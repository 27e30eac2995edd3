/*
 * Reacts to the agreement checkbox. Each change enables the activity's login button and swaps the
 * check image to the checked or unchecked drawable named by the remote theme config. When that
 * lookup throws, it falls back to a built-in drawable name.
 */
package com.cmic.sso.sdk.activity;

import android.widget.CompoundButton;

import com.cmic.sso.sdk.auth.RemoteConfigSdkUtils;
import com.cmic.sso.sdk.utils.ResourceUtil;

/**
 * 协议勾选监听器
 * <p>监听用户是否勾选协议，并更新登录按钮的状态和复选框图标</p>
 */
class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    final LoginAuthActivity activity;

    AgreementCheckListener(LoginAuthActivity act) {
        activity = act;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.loginButton.setEnabled(true);
            // Any exception from loading the remote config, reading its theme or resolving the
            // drawable name lands in the catch, so the default drawable is used instead.
            try {
                // 选中状态图标
                activity.checkImage.setBackgroundResource(ResourceUtil.getDrawableId(activity, RemoteConfigSdkUtils.getRemoteConfig(activity.context).getThemeConfig().getCheckedImage()));
            } catch (Exception e) {
                // 默认选中状态图标
                activity.checkImage.setBackgroundResource(ResourceUtil.getDrawableId(activity, "umcsdk_check_image"));
            }
        } else {
            activity.loginButton.setEnabled(true);
            try {
                // 未选中状态图标
                activity.checkImage.setBackgroundResource(ResourceUtil.getDrawableId(activity, RemoteConfigSdkUtils.getRemoteConfig(activity.context).getThemeConfig().getUncheckedImage()));
            } catch (Exception e) {
                // 默认未选中状态图标
                activity.checkImage.setBackgroundResource(ResourceUtil.getDrawableId(activity, "umcsdk_uncheck_image"));
            }
        }
    }
}
