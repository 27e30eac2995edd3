/*
 * Each getRemoteConfig call builds a new instance that reads both image keys once, in the
 * constructor. A later change to the preferences needs another call to be seen. The ThemeConfig it
 * holds never changes after construction.
 */
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 远程配置：主题中的勾选框图片名，保存在偏好 umcsdk_remote 中；未配置时为null
 */
public class RemoteConfigSdkUtils {
    private final ThemeConfig themeConfig;

    private RemoteConfigSdkUtils(SharedPreferences preferences) {
        themeConfig = new ThemeConfig(preferences.getString("checkedImage", null), preferences.getString("uncheckedImage", null));
    }

    public static RemoteConfigSdkUtils getRemoteConfig(Context context) {
        return new RemoteConfigSdkUtils(context.getSharedPreferences("umcsdk_remote", Context.MODE_PRIVATE));
    }

    public ThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public static class ThemeConfig {
        private final String checkedImage;
        private final String uncheckedImage;

        ThemeConfig(String checkedImage, String uncheckedImage) {
            this.checkedImage = checkedImage;
            this.uncheckedImage = uncheckedImage;
        }

        public String getCheckedImage() {
            return checkedImage;
        }

        public String getUncheckedImage() {
            return uncheckedImage;
        }
    }
}
