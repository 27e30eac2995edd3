/*
 * Receives the query result and tells the UI through OAuthActivity.uiHandler. Code 103000 posts
 * message 11; anything else logs the JSON, stores the error text and posts message 12.
 */
package com.cmic.sso.sdk.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.cmic.sso.sdk.auth.AuthListener;
import com.cmic.sso.sdk.utils.LogUtil;

import org.json.JSONObject;

/**
 * 查询信息请求回调
 * <p>接收查询请求的结果并更新UI</p>
 */
class QueryInfoCallback implements AuthListener {

    final QueryInfoTask queryTask;

    QueryInfoCallback(QueryInfoTask task) {
        queryTask = task;
    }

    @Override
    public void onResult(String resultCode, String resultString, Bundle bundle, JSONObject json) {

        if ("103000".equals(resultCode)) {
            OAuthActivity.uiHandler.sendEmptyMessage(11);
        } else {
            LogUtil.log(OAuthActivity.sharedContext, json.toString());
            queryTask.activity.errorMessage = resultString;
            // An empty or null resultString falls back to a fixed unknown-error text, so the
            // failure UI has a message.
            if (TextUtils.isEmpty(queryTask.activity.errorMessage)) {
                queryTask.activity.errorMessage = "未知错误";
            }
            OAuthActivity.uiHandler.sendEmptyMessage(12);
        }
    }
}
