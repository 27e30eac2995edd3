package com.cy.fusion;

import android.content.Context;
import android.text.TextUtils;

import com.cy.common.CyInitListener;
import com.huosdk.huounion.sdk.HuoUnionHelper;
import com.pellaro.config.AppConfig;
import com.pellaro.fusion.QYTXCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器初始化成功后：记下是否切换登录（iscut）和会话（sessid、token），启动HuoUnion初始化，通知初始化监听。
 */
class CYFusion$1$2 implements QYTXCallBack {
    final CYFusion$1 fusion;
    final CyInitListener listener;
    final Context context;

    CYFusion$1$2(CYFusion$1 fusion, CyInitListener listener, Context context) {
        this.fusion = fusion;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void callback(String data) {
        try {
            JSONObject json = new JSONObject(data);
            CYFusion.is = json.optString("iscut", "0");
            CYFusion.seference.savePreferenceData("cyfusion", "sessid", json.optString("sessid"));
            CYFusion.seference.savePreferenceData("cyfusion", "token", json.optString("token"));
            // QYTX没有初始化（没有它的appkey）即CY单独运行：之后的请求带CY的会话
            if (TextUtils.isEmpty(AppConfig.appKey)) {
                AppConfig.Sessid = json.optString("sessid");
                AppConfig.Token = json.optString("token");
            }
        } catch (JSONException e) {
            listener.fail("fail");
            return;
        }
        HuoUnionHelper.getInstance().init(context, CYFusion.mIHuoUnionSDKCallback);
        listener.Success("success");
    }
}
