/*
 * Posts the channel login details (channel id, open id, token, timestamp, custom data and user
 * name) to the configured loginCheckUrl and reports to the listener. A reply with code 0 copies
 * serverSign, userType and timestamp into the same info object before onLoginSuccess; any other
 * code, unparseable JSON or a network failure calls onLoginFailed.
 */
package com.sybevio.app.sdk.framework;

import com.pellaro.httpnew.CallBackString;
import com.pellaro.httpnew.UrlHttpUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 渠道登录后由游戏服务器校验 token；通过时带回 serverSign 和 userType
 */
public class PoolLoginChecker {
    private final PoolLoginInfo info;
    private final PoolLoginListener listener;

    public PoolLoginChecker(PoolLoginInfo info, PoolLoginListener listener) {
        this.info = info;
        this.listener = listener;
    }

    public void startCheck() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("channelId", PoolSdkHelper.getGameChannelId());
        map.put("openId", info.getOpenID());
        map.put("token", info.getToken());
        map.put("timestamp", info.getTimestamp());
        map.put("custom", info.getCustom());
        map.put("userName", info.getUserName());
        UrlHttpUtil.post(null, PoolSdkConfig.getConfigByKey("loginCheckUrl"), map, new CallBackString() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // A missing code defaults to -1 and so counts as a failure.
                    if (json.optInt("code", -1) != 0) {
                        listener.onLoginFailed(json.optString("msg"));
                        return;
                    }
                    info.setServerSign(json.optString("serverSign"));
                    info.setUserType(json.optString("userType"));
                    // The server's timestamp replaces the one that was sent, and becomes empty if
                    // the reply has none.
                    info.setTimestamp(json.optString("timestamp"));
                    listener.onLoginSuccess(info);
                } catch (Exception e) {
                    listener.onLoginFailed("登录校验返回错误");
                }
            }

            @Override
            public void onFailure(int errno, String message) {
                listener.onLoginFailed("登录校验失败" + errno);
            }
        });
    }
}
