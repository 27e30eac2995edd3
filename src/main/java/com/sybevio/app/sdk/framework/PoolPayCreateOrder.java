/*
 * Sends the game's pay request as a form POST to the given URL and turns the JSON reply into a
 * PoolPayOrderInfo or a failure message for PoolPayOrderListener. The channel id comes from the
 * config through PoolSdkHelper, the user id and URL from the constructor, and the rest from
 * PoolPayInfo.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;

import com.pellaro.httpnew.CallBackString;
import com.pellaro.httpnew.UrlHttpUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 在游戏服务器创建订单，成功时带回 queryId
 */
public class PoolPayCreateOrder {
    private final PoolPayInfo info;
    private final String sdkUserId;
    private final String url;

    public PoolPayCreateOrder(PoolPayInfo info, String sdkUserId, String url) {
        this.info = info;
        this.sdkUserId = sdkUserId;
        this.url = url;
    }

    public void createOrder(Activity activity, final PoolPayOrderListener listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("channelId", PoolSdkHelper.getGameChannelId());
        map.put("sdkUserId", sdkUserId);
        map.put("amount", info.getAmount());
        map.put("productId", info.getProductID());
        map.put("productName", info.getProductName());
        map.put("roleId", info.getRoleID());
        map.put("serverId", info.getServerID());
        map.put("exchange", info.getExchange());
        map.put("custom", info.getCustom());
        UrlHttpUtil.post(activity, url, map, new CallBackString() {
            @Override
            public void onResponse(String result) {
                // The try also wraps the listener calls, so an exception thrown from either
                // callback ends in onCreateOrderFailed with the reply-error text.
                try {
                    JSONObject json = new JSONObject(result);
                    // Only code 0 counts as success, and a reply without code falls back to -1 and
                    // fails; for example {"code":0,"queryId":"Q1"} yields queryId Q1, while
                    // {"code":5,"msg":"x"} reports x.
                    if (json.optInt("code", -1) == 0) {
                        listener.onCreateOrderSuccess(new PoolPayOrderInfo(json.optString("queryId")));
                    } else {
                        listener.onCreateOrderFailed(json.optString("msg"));
                    }
                } catch (Exception e) {
                    listener.onCreateOrderFailed("下单返回错误");
                }
            }

            @Override
            public void onFailure(int errno, String message) {
                // Transport failures append the error number to the message, so errno 500 gives
                // 下单失败500.
                listener.onCreateOrderFailed("下单失败" + errno);
            }
        });
    }
}
