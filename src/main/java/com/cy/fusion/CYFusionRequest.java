/*
 * Sends CY init and pay requests through QySDK and unwraps each reply. A reply whose result flag
 * is true yields its data object; anything else, including a network failure, reaches the listener
 * as "fail". Only a successful reply reaches the QYTXCallBack. Request() and both request methods
 * return the same shared instance.
 */
package com.cy.fusion;

import android.app.Activity;
import android.content.Context;

import com.cy.common.CyApiListenerInfo;
import com.cy.common.CyInitListener;
import com.cy.model.CyPaymentInfo;
import com.pellaro.fusion.QYTXCallBack;
import com.pellaro.httpnew.CallBackString;
import com.pellaro.sdk.QySDK;
import com.pellaro.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CY的服务器请求，与QYTXFusionRequest相同的接口；成功时把返回的data交给callback
 */
public class CYFusionRequest {
    /**
     * Created when the class loads; Request() always returns this one object.
     */
    private static CYFusionRequest fr = new CYFusionRequest();

    public static CYFusionRequest Request() {
        return fr;
    }

    // 返回 result 为 true 时的 data，否则为 null
    private static JSONObject data(String content) {
        try {
            JSONObject json = new JSONObject(content);
            // optString turns data into text whether it is a nested object or a string, and the
            // text is then parsed again; a missing or malformed data field lands in the catch and
            // gives null.
            return json.optBoolean("result") ? new JSONObject(json.optString("data")) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    public CYFusionRequest InitRequest(Context context, final CyInitListener listener, int appid, String appKey, final QYTXCallBack callback) {
        QySDK.get().startFusionInit(context, appid, appKey, Utils.getAgent(context), new CallBackString() {
            @Override
            public void onResponse(String content) {
                JSONObject data = data(content);
                if (data == null) {
                    listener.fail("fail");
                } else {
                    // The callback receives the data object as text, and CYFusion parses it again
                    // for iscut, sessid and token.
                    callback.callback(data.toString());
                }
            }

            @Override
            public void onFailure(int errno, String message) {
                listener.fail("fail");
            }
        });
        return fr;
    }

    public CYFusionRequest payRequest(Activity activity, CyPaymentInfo info, final CyApiListenerInfo listener, final QYTXCallBack callback) {
        QySDK.get().startFusionPay(activity, info.getAppid(), info.getAppKey(), Utils.getAgent(activity), "",
                info.getBillno(), info.getAmount(), info.getExtrainfo(), info.getServerid(), info.getIstest(),
                info.getRolename(), info.getRolelevel(), info.getRoleid(), new CallBackString() {
                    @Override
                    public void onResponse(String content) {
                        JSONObject data = data(content);
                        if (data == null) {
                            // Pay failures go through onSuccess with "fail", the same way CYFusion
                            // reports SDK pay results.
                            listener.onSuccess("fail");
                        } else {
                            // A reply without orderid passes "" to the callback.
                            callback.callback(data.optString("orderid"));
                        }
                    }

                    @Override
                    public void onFailure(int errno, String message) {
                        listener.onSuccess("fail");
                    }
                });
        return fr;
    }
}
