package com.cy.fusion;

import android.content.Context;

import com.cy.common.CyInitListener;
import com.huosdk.huounion.sdk.HuoUnionHelper;
import com.pellaro.fusion.QYTXCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器初始化成功后：记下是否切换登录（iscut）和会话，启动HuoUnion初始化，通知初始化监听。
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
        } catch (JSONException e) {
            listener.fail("fail");
            return;
        }
        HuoUnionHelper.getInstance().init(context, CYFusion.mIHuoUnionSDKCallback);
        listener.Success("success");
    }
}
