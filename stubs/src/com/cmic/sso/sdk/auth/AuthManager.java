/*
 * Stand-in for the operator's sign-in service behind the one-tap and SMS login pages. It answers
 * from what it is sent: pre-auth passes for an 11-digit "phonenumber", the token is made from
 * the number and the "appid", an SMS code is checked against the one SmsCodeRequest sent.
 */
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Bundle;

import com.cmic.sso.sdk.net.request.SmsCodeRequest;

import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthManager {
    private static AuthManager instance;

    public static synchronized AuthManager getInstance(Context context) {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    private static JSONObject json(String code, String desc) {
        try {
            return new JSONObject().put("resultCode", code).put("desc", desc);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String token(Bundle params) {
        try {
            StringBuilder sb = new StringBuilder("STsid");
            byte[] d = MessageDigest.getInstance("SHA-256").digest((params.getString("phonenumber") + "|" + params.getString("appid")).getBytes("UTF-8"));
            for (int i = 0; i < 12; i++) {
                sb.append(String.format("%02x", d[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void preAuth(Bundle params, String type, AuthListener listener, boolean check) {
        if (params.getString("phonenumber", "").matches("1\\d{10}")) {
            listener.onResult("103000", "预取号成功", params, json("103000", "预取号成功"));
        } else {
            listener.onResult("200010", "无法识别本机号码", params, json("200010", "无法识别本机号码"));
        }
    }

    public void getToken(Bundle params, AuthListener listener) {
        try {
            listener.onResult("103000", "成功", params, json("103000", "成功").put("token", token(params)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void queryInfo(String type, Bundle params, AuthListener listener) {
        if (params.getString("appid", "").isEmpty()) {
            listener.onResult("102203", "appid为空", params, json("102203", "appid为空"));
        } else {
            listener.onResult("103000", "成功", params, json("103000", "成功"));
        }
    }

    public void verifySmsCode(Bundle params, AuthListener listener) {
        String sent = SmsCodeRequest.inbox.get(params.getString("phonenumber", ""));
        if (sent == null || !sent.equals(params.getString("verifycode"))) {
            listener.onResult("103128", "验证码错误", params, json("103128", "验证码错误"));
            return;
        }
        getToken(params, listener);
    }
}
