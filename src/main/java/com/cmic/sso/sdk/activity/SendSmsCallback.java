/*
 * Handles the SMS-code request result. It first appends the result code, and the time since the
 * stored sendsmstimes value, to semicolon-separated trace strings in the activity's params. On
 * 103000 it saves randomnum and posts message 6; otherwise it maps known failure codes to user
 * text and shows it.
 */
package com.cmic.sso.sdk.activity;

import com.cmic.sso.sdk.net.request.RequestCallback;
import com.cmic.sso.sdk.utils.EventUtil;
import com.cmic.sso.sdk.utils.LogUtil;
import com.cmic.sso.sdk.utils.PreferenceUtil;

import org.json.JSONObject;

/**
 * 发送短信验证码请求回调
 * <p>接收发送短信验证码请求的结果并更新UI</p>
 */
class SendSmsCallback implements RequestCallback {
    
    final SendSmsTask sendSmsTask;
    
    SendSmsCallback(SendSmsTask task) {
        sendSmsTask = task;
    }
    
    @Override
    public void onResult(final String resultCode, final String resultString,
                 final JSONObject json) {
        String interfaceCode = sendSmsTask.activity.params.getString("interfacecode", "");
        // Each call appends one entry, so after results 103000 then 103125 the string reads
        // "103000;103125;".
        interfaceCode += (resultCode + ";");
        sendSmsTask.activity.params.putString("interfacecode", interfaceCode);

        // If sendsmstimes was never stored, the default 0 makes this the full current epoch time
        // in milliseconds.
        long betweentime = System.currentTimeMillis() - PreferenceUtil.getLong("sendsmstimes", 0L);
        PreferenceUtil.putLong("tokenbetweentimes", betweentime);
        String elaspedTime = sendSmsTask.activity.params.getString("interfaceelasped", "");
        elaspedTime += (betweentime + ";");
        sendSmsTask.activity.params.putString("interfaceelasped", elaspedTime);

        if ("103000".equals(resultCode)) {
            EventUtil.onEvent("getSMSCodeSuccess");
            PreferenceUtil.putString("randomnum", json.optString("randomnum"));
            OAuthActivity.uiHandler.sendEmptyMessage(6);
        } else {
            EventUtil.onEvent("getSMSCodeFailed");
            LogUtil.log(OAuthActivity.sharedContext, json.toString());
            if ("103125".equals(resultCode)) {
                sendSmsTask.activity.errorMessage = "请输入正确的手机号码";
            } else if ("103901".equals(resultCode)) {
                sendSmsTask.activity.errorMessage = "短信验证码下发次数已达上限";
            } else {
                // Unmapped codes get the server's resultString appended to a generic failure text.
                sendSmsTask.activity.errorMessage = "发送短信验证码失败" + resultString;
            }
            sendSmsTask.activity.showErrorMessage();
        }
    }
}
