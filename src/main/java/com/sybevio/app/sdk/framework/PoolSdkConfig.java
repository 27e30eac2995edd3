/*
 * Loads a properties asset as UTF-8 into one static Properties shared by the whole process, and
 * answers lookups from it.
 */
package com.sybevio.app.sdk.framework;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * Pool SDK配置，读自 assets/poolsdk.properties（channelId、userType、proxyClass、loginCheckUrl、createOrderUrl）
 */
public class PoolSdkConfig {
    private static final Properties config = new Properties();

    public static void readPoolSdkConfigData(Context context) {
        try {
            InputStream in = context.getAssets().open("poolsdk.properties");
            config.clear();
            config.load(new java.io.InputStreamReader(in, "UTF-8"));
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getConfigByKey(String key) {
        // A missing key gives an empty string, never null, and surrounding spaces are dropped, so
        // " abc " becomes abc.
        return config.getProperty(key, "").trim();
    }
}
