/*
 * Stand-in for the operator's sign-in service: the SMS code request. A code is issued for an
 * 11-digit mobile number and kept in the inbox (what that phone receives); a bad number gets
 * "103125", and a number asked for more than five codes gets "103901".
 */
package com.cmic.sso.sdk.net.request;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsCodeRequest {
    /** The last code sent to each number. */
    public static final Map<String, String> inbox = new ConcurrentHashMap<>();
    private static final Map<String, Integer> sends = new ConcurrentHashMap<>();

    public SmsCodeRequest(Context context) {
    }

    public void send(Context context, Bundle params, RequestCallback callback) {
        String phone = params.getString("phonenumber", "");
        JSONObject json = new JSONObject();
        try {
            if (!phone.matches("1\\d{10}")) {
                callback.onResult("103125", "手机号码格式错误", json.put("resultCode", "103125"));
            } else if (sends.merge(phone, 1, Integer::sum) > 5) {
                callback.onResult("103901", "短信验证码下发次数已达上限", json.put("resultCode", "103901"));
            } else {
                String code = String.format("%06d", new Random().nextInt(1000000));
                inbox.put(phone, code);
                callback.onResult("103000", "成功", json.put("resultCode", "103000").put("randomnum", Long.toHexString(new Random().nextLong())));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
