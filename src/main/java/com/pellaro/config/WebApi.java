/*
 * Holds the endpoint table and the request entry point. Each server action is a static URL string
 * built on HOST, HttpTypeMap marks these as post, and startThreadRequest sends any action through
 * UrlHttpUtil.post. initwebapi moves the eleven non-final actions to HOST2 and registers the new
 * URLs. The three fusion endpoints are final and stay on HOST.
 */
package com.pellaro.config;

import android.content.Context;

import com.pellaro.httpnew.CallBackString;
import com.pellaro.httpnew.UrlHttpUtil;

import java.util.HashMap;
import java.util.Map;

public class WebApi {
    public static  final String HOST = "https://api.sdkhost.example";
    public static  final String HOST2 = "https://api2.sdkhost.example";

    /**
     * Non-final so initwebapi can repoint them, so code should read these fields at request time
     * rather than keep copies.
     */
    public static  String ACTION_INIT = HOST + "/Api/Common/SdkInit";
    public static  String ACTION_UPDATE = HOST + "/Api/Common/SdkUpdate";
    public static  String ACTION_ROLEINFO = HOST + "/Api/Rolemember/Roleinfo";
    public static  String ACTION_RESETPWD = HOST + "/Api/Common/ResetPwd";
    public static  String ACTION_LOGINOUT = HOST + "/Api/Member/Loginout";
    public static  String ACTION_GETPAY = HOST + "/Api/Member/GetPay";
    public static  String ACTION_CENTERTOPAY = HOST + "/Api/Member/CenterToPay";
    public static  String ACTION_LOGON = HOST + "/Api/Common/Login";
    public static  String ACTION_REGISTER = HOST + "/Api/Common/Register";
    public static  String ACTION_SMS = HOST + "/Api/Common/RequestSMS";
    public static  String ACTION_SHIMING = HOST + "/Api/Member/Isshiming";


    /**
     * Being final and built from HOST, these cannot be moved by initwebapi, and they are never
     * entered in HttpTypeMap.
     */
    public static final String ACTION_FUSIONINIT = HOST + "/Api/Common/FusionInit";
    public static final String ACTION_FUSIONLOGIN = HOST + "/Api/Common/FusionLogin";
    public static final String ACTION_FUSIONPAY = HOST + "/Api/Member/FusionPay";// 融合版统一提交订单


    private static final String LOGTAG = "WebApi";


    /**
     * Maps a full URL to its HTTP method, and every entry is "post". startThreadRequest does not
     * consult it.
     */
    public static Map<String, String> HttpTypeMap = new HashMap<String, String>();



    static {
        // Filled at class load with the HOST versions of the eleven actions.
        HttpTypeMap.put(ACTION_INIT, "post");
        HttpTypeMap.put(ACTION_UPDATE, "post");
        HttpTypeMap.put(ACTION_SMS, "post");
        HttpTypeMap.put(ACTION_REGISTER, "post");
        HttpTypeMap.put(ACTION_LOGON, "post");
        HttpTypeMap.put(ACTION_GETPAY, "post");
        HttpTypeMap.put(ACTION_CENTERTOPAY, "post");
        HttpTypeMap.put(ACTION_LOGINOUT, "post");
        HttpTypeMap.put(ACTION_RESETPWD, "post");
        HttpTypeMap.put(ACTION_ROLEINFO, "post");
        HttpTypeMap.put(ACTION_SHIMING, "post");
    }


    public static void initwebapi() {
        ACTION_INIT = HOST2 + "/Api/Common/SdkInit";
        ACTION_UPDATE = HOST2 + "/Api/Common/SdkUpdate";
        ACTION_SMS = HOST2 + "/Api/Common/RequestSMS";
        ACTION_REGISTER = HOST2 + "/Api/Common/Register";
        ACTION_LOGON = HOST2 + "/Api/Common/Login";
        ACTION_GETPAY = HOST2 + "/Api/Member/GetPay";
        ACTION_CENTERTOPAY = HOST2 + "/Api/Member/CenterToPay";
        ACTION_LOGINOUT = HOST2 + "/Api/Member/Loginout";
        ACTION_RESETPWD = HOST2 + "/Api/Common/ResetPwd";
        ACTION_ROLEINFO = HOST2 + "/Api/Rolemember/Roleinfo";
        ACTION_SHIMING = HOST2 + "/Api/Member/Isshiming";

        // The old HOST keys are not removed, so afterwards the map holds both sets, 22 entries.
        // Calling the method again changes nothing.
        HttpTypeMap.put(ACTION_INIT, "post");
        HttpTypeMap.put(ACTION_UPDATE, "post");
        HttpTypeMap.put(ACTION_SMS, "post");
        HttpTypeMap.put(ACTION_REGISTER, "post");
        HttpTypeMap.put(ACTION_LOGON, "post");
        HttpTypeMap.put(ACTION_GETPAY, "post");
        HttpTypeMap.put(ACTION_CENTERTOPAY, "post");
        HttpTypeMap.put(ACTION_LOGINOUT, "post");
        HttpTypeMap.put(ACTION_RESETPWD, "post");
        HttpTypeMap.put(ACTION_ROLEINFO, "post");
        HttpTypeMap.put(ACTION_SHIMING, "post");
    }
    public static void startThreadRequest(Context context,
                                           String action,

                                           CallBackString callBack, HashMap<String, String> map) {
        // Always posts, whatever HttpTypeMap says. Threading and callback delivery are left to
        // UrlHttpUtil.
        UrlHttpUtil.post(context, action, map, callBack);

    }
}
