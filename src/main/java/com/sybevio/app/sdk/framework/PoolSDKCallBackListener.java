/*
 * Listener that PoolSdkHelper.init stores for codes and messages from the channel.
 */
package com.sybevio.app.sdk.framework;

public interface PoolSDKCallBackListener {
    void poolSdkCallBack(int code, String msg);
}
