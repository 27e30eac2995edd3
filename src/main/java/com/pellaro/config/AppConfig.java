/*
 * Process-wide mutable state shared by the SDK classes: message codes, feature flags, credentials
 * and URLs kept as plain statics with no synchronization. Helpers cover resource id lookup,
 * clearing cached maps and intersecting string arrays. Writers such as QYTXApi.login and payment
 * simply overwrite fields, and readers see whatever value was written last.
 */
package com.pellaro.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConfig {

    /********************* 消息标志 **********************/
    public static final int FLAG_SUCCESS = 0;
    /**
     * These are Message.what codes with gaps at 1 and 15 to 17. FLAG_REQUEST_ERROR and
     * CODE_SUCCESS share the values 2 and 3 with literal cases in QYTXApi.handler, so such
     * messages sent there reach the payment/login listener or the logout callback.
     */
    public static final int FLAG_REQUEST_ERROR = 2;
    public static final int CODE_SUCCESS = 3;
    public static final int REGISTER_SUCCESS = 4;
    public static final int LOGIN_SUCCESS = 5;
    public static final int FLAG_INIT_SUCCESS = 6;
    public static final int FLAG_INIT_FAIL = 7;
    public static final int FLAG_PAY_SUCCESS = 8;
    public static final int FLAG_PAY_FAIL = 9;
    public static final int WEB_PAY_SUCCESS = 10;
    public static final int LOGINOUT_SUCCESS = 11;
    public static final int CUT_SUCCESS = 12;
    public static final int RESET_SUCCESS = 13;
    public static final int FLAG_SHOW_POPWINDOW = 14;
    public static final int FLAG_PLATFORM_SUCCESS = 18;
    public static final int CODE_BUTTON = 19;
    public static final int FLAG_FAIL = 20;
    public static final int MSM_PAY_SUCCESS = 21;

    public static final String QYAPP_VER = "3.6";


    public static boolean isAppExit = false;
    public static boolean isApkCacheExit = false;
    public static boolean isFirst =true;
    public static boolean isShow =false;
    public static boolean ispay = false;
    public static boolean isnopay = false;
    public static boolean showfloat = false;
    public static boolean showinit = false;
    public static String USERFLOAT = "1";
    public static String ORDEFLOAT = "1";
    public static String LIBAOFLOAT = "1";
    public static String SERVICEFLOAT = "1";
    public static String TUIJIANFLOAT = "1";
    public static String SERVICENEW = "1";
    public static String LIBAONEW = "1";
    public static boolean ISPORTRAIT = false;
    public static boolean ISACCOUNT = true;
    public static String ver_id = "";
    /**
     * Stays 0 until initInterface, login or payment sets it.
     */
    public static int appId = 0;
    public static String appKey = "";
    /**
     * Replaced with the app's package name by QYTXApi.saveUserToSd.
     */
    public static String pack = "com";
    public static String uid = "";
    public static String userName = "";

    public static String gametoken = "";
    public static String time = "";
    public static int userType = 0;
    public static String ORDERURL = "";
    public static String USERURL = "";
    public static String LIBAOURL = "";
    public static String TUIJIANURL = "";
    public static String SERVICEURL = "";
    public static String FPWD = "";
    public static String TERMSOFSERVICEURL = "";
    public static String PURL = "";
    public static String Sessid = "";
    public static String Token = "";
    public static String reyunkey = "";
    
    public static Map<String, String> tempMap = new HashMap<String, String>();
    public static Map<String,String> loginMap = new HashMap<String,String>();
    public static Map<String,String> initMap = new HashMap<String,String>();

    //返回id
    public static int resourceId(Context cx, String resourceName, String type) {
        // getIdentifier searches only the app's own package and returns 0 when no resource of that
        // name and type exists.
        return cx.getResources().getIdentifier(resourceName, type,
                cx.getPackageName());
    }

    public static void clear() {
        tempMap.clear();
    }

    /**
     * Unlike clear, this also empties the login and init maps and resets isFirst to true and
     * isApkCacheExit to false, their initial values.
     */
    public static void clearCache() {
        tempMap.clear();
        loginMap.clear();
        initMap.clear();
        isFirst =true;
        isApkCacheExit = false;
    }

    public static void saveMap(String user, String pwd ,String uid){
        loginMap.put("user", user);
        loginMap.put("pwd", pwd);
        loginMap.put("uid", uid);
    }
    /**
     * 取得两个字符串数组交集
     */
    public static List<String> intersect(String[] arr1, String[] arr2) {
        // Keeps arr2's order and duplicates and drops anything absent from arr1, so
        // intersect({"a","b"}, {"b","b","c"}) gives [b, b]. The ArrayList copy is needed because
        // Arrays.asList is fixed-size and retainAll would throw when removing.
        List<String> list;
        List<String> result;
        list = Arrays.asList(arr2);
        result = new ArrayList<String>(list);
        result.retainAll(Arrays.asList(arr1));
        return result;
    }



}
