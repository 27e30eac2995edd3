/*
 * Bridges Lua game code to the channel SDK reached through PoolSdkHelper: initialization, login,
 * logout and account switching, payment, role data, exit dialogs, forum and channel center. It
 * also passes on the host activity's lifecycle and result callbacks. Most entry points first read
 * the channel id and user type, and they do nothing or answer with a default when the channel id
 * is empty or the user type is "0". Results go back to Lua as JSON objects built by
 * callLuaFunctionWithString. setActivity must run first, because it stores the activity other
 * methods use and loads the SDK config. initSDK then registers the callbacks that set isInit,
 * replay a deferred onStart and deliver logout results to the Lua function registered with
 * setLogoutCallback.
 */
package com.meldelia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sybevio.app.sdk.framework.PoolExitDialogListener;
import com.sybevio.app.sdk.framework.PoolExitListener;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolLoginListener;
import com.sybevio.app.sdk.framework.PoolLogoutListener;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayListener;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolRoleListener;
import com.sybevio.app.sdk.framework.PoolSDKCallBackListener;
import com.sybevio.app.sdk.framework.PoolSdkConfig;
import com.sybevio.app.sdk.framework.PoolSdkHelper;
import com.meldelia.dqdg.xgpush.XgPushUtil;
import com.meldelia.lua.Cocos2dxLuaJavaBridgeEx;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lib.Cocos2dxVideoView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YouAiSDKHelper {
	
    private static Activity activity;
    /**
     * Lua function id for the current login. sdkLogin sets it inside the UI-thread runnable, and
     * the listeners read it when they fire, so a later login call redirects the result of an
     * earlier pending one.
     */
    private static int loginCallBack;
    /**
     * Lua function id called after a logout succeeds; 0 means none is registered, and the logout
     * listener then calls nothing.
     */
    private static int switchCallBack;
    /**
     * Set only by the init callback, true on code 11 and false on -11; it gates onStart, onResume
     * and getIsInitSDK.
     */
    private static Boolean isInit = false;
    /**
     * True from a logout issued by switchAccount until the logout listener fires, so repeated
     * switch requests don't issue more logouts.
     */
    private static Boolean isSwitchIng = false;
    /**
     * Records an onStart that arrived before initialization succeeded, so the init callback can
     * replay it once.
     */
    private static Boolean needCallOnstart = false;
    
    /**
     * Reads "callName" from the JSON and asks the SDK to run that function with a null argument;
     * builds without a channel skip it.
     */
    public static void PoolCallFunc(String jsonStr){
        String channelId= PoolSdkHelper.getGameChannelId();
        String userType = getUserType();
        
        // An empty channel id or user type "0" marks a build without a channel SDK; the same test
        // guards most methods below.
        if (channelId.equals("") || userType.equals("0")){
        	return;
        }
        
        Bundle bundle = parseParams(jsonStr);
        
		    String callName = bundle.getString("callName");
    	    PoolSdkHelper.callFunc(callName,null);
    }

    /**
     * Turns every map entry into a string property, so an empty map sends {}. With isUIThread true
     * the call goes through callLuaFunctionOnGLThread; false calls Lua directly on the current
     * thread. Every caller except getXingeMessage passes true.
     */
    private static void callLuaFunctionWithString(final int mID, final HashMap<String, String> map, boolean isUIThread) {
        JSONObject jo = new JSONObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            try {
                jo.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (isUIThread) {
            Cocos2dxLuaJavaBridgeEx.callLuaFunctionOnGLThread(mID, jo);
        } else {
            Cocos2dxLuaJavaBridgeEx.callLuaFunction(mID, jo);
        }
    }

    // 退出游戏
    public static void exitGame(final int exitGameCallBack) {
        // This method has no channel check; the callback gets an empty JSON object once the SDK
        // reports the exit.
        PoolSdkHelper.exitGame(new PoolExitListener() {
            @Override
            public void onExitGame() {
                HashMap<String, String> map = new HashMap<String, String>();
                callLuaFunctionWithString(exitGameCallBack, map, true);
            }
        });
    }

    public static String getGameChannelId() {
        System.out.println("java  channelid!!!!==" + PoolSdkHelper.getGameChannelId());
        return PoolSdkHelper.getGameChannelId();
    }

    /**
     * Returns strings for the Lua bridge. Builds without a channel report "true" at once, so
     * callers don't wait for an init that never runs; otherwise the answer mirrors isInit.
     */
    public static String getIsInitSDK() {
        String channelId= PoolSdkHelper.getGameChannelId();
        String userType = getUserType();
        if (channelId.equals("") || userType.equals("0")) {
            return "true";
        } else {
            if (isInit) {
                return "true";
            } else {
                return "false";
            }
        }
    }

    public static String getUserType() {
        System.out.println("usertype = " + PoolSdkHelper.getUserType());
        return PoolSdkHelper.getUserType();
    }

    /**
     * Sends the push access id, secret key and token. The Lua function is retained first, and
     * passing false calls Lua on the current thread.
     */
    public static void getXingeMessage(int mID) {
        HashMap<String, String> map = new HashMap<>();
        map.put("accessId", XgPushUtil.getAccessId());
        map.put("secretKey", XgPushUtil.getSecretKey());
        map.put("xingeToken", XgPushUtil.getPushToken());

        Cocos2dxLuaJavaBridge.retainLuaFunction(mID);
        callLuaFunctionWithString(mID, map, false);
    }

    public static Boolean hasChannelCenter() {
        String channelId= PoolSdkHelper.getGameChannelId();
        String userType = getUserType();

        // Builds without a channel report false without asking the SDK.
        if (channelId.equals("") || userType.equals("0")) {
            return false;
        }
        boolean hasChannelCenter = PoolSdkHelper.hasChannelCenter();
        System.out.println("hasChannelCenter" + "==" + hasChannelCenter);
        return hasChannelCenter;
    }

    /**
     * Does nothing for builds without a channel. Otherwise it registers the init listener, where
     * codes 11 and -11 set isInit and other codes are only logged. It also registers the logout
     * listener that switchAccount relies on.
     */
    public static void initSDK() {
        String channelId= PoolSdkHelper.getGameChannelId();
        String userType = getUserType();

        if (channelId.equals("") || userType.equals("0")) {
            // 非渠道包
            return;
        }
        System.out.println("initSDKinitSDK");
        PoolSdkHelper.init(activity, new PoolSDKCallBackListener() {

            @Override
            public void poolSdkCallBack(int code, String msg) {
                System.out.println(
                        "初试化信息 code:" + code + "msg:" + msg);
                switch (code) {

                    case 11: // 初始化成功
                        System.out.println("初试化成功");

                        isInit = true;

                        // onStart may have been called before initialization finished; it is
                        // replayed here once, and the flag is cleared so it isn't replayed again.
                        if (needCallOnstart == true) {
                            System.out.println("initSDK----------onStart--------------");
                            PoolSdkHelper.onStart();
                            needCallOnstart = false;
                        }
                        break;
                    case -11: // 初始化失败
                        isInit = false;
                        break;
                    default:
                        break;

                }
            }
        });

        PoolSdkHelper.setLogoutCallback(new PoolLogoutListener() {

            @Override
            public void onLogoutSuccess() {
                // 登出成功，通知 Lua 回调
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread. Clearing isSwitchIng first lets a later
                        // switchAccount log out again; then the registered switchCallBack, if any,
                        // receives an empty JSON object.
                        isSwitchIng = false;
                        if (switchCallBack != 0) {
                            HashMap<String, String> map = new HashMap<>();
                            Cocos2dxLuaJavaBridge.retainLuaFunction(switchCallBack);
                            callLuaFunctionWithString(switchCallBack, map, true);
                        }
                    }
                });
            }
        });
    }

    public static String isHasExitDialog() {
        String channelId= PoolSdkHelper.getGameChannelId();
        String userType = getUserType();

        // Builds without a channel answer "false" without asking the SDK.
        if (channelId.equals("") || userType.equals("0")) {
            return "false";
        } else {
            if (PoolSdkHelper.hasExitDialog()) {
                return "true";
            } else {
                return "false";
            }
        }
    }

    /**
     * The host activity's result and lifecycle callbacks are passed straight to the SDK; only
     * onStart and onResume check isInit.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        PoolSdkHelper.onActivityResult(requestCode, resultCode, data);
    }

    public static void onDestroy() {
        PoolSdkHelper.onDestroy();
    }

    public static void onNewIntent(Intent intent) {
        PoolSdkHelper.onNewIntent(intent);
    }

    public static void onPause() {
        PoolSdkHelper.onPause();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
        PoolSdkHelper.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    public static void onRestart() {
        PoolSdkHelper.onRestart();
    }

    public static void onResume() {
        System.out.println("--------onResume--------------");
        // Before initialization succeeds, onResume is dropped rather than deferred as onStart is.
        if (isInit) {
            System.out.println("YouAiSDKHelper--------onResume--------------");
            PoolSdkHelper.onResume();
        }
    }

    public static void onStart() {
        System.out.println("--------onStart--------------");
        if (isInit) {
            System.out.println("YouAiSDKHelper--------------onStart----------------");
            PoolSdkHelper.onStart();
        } else {
            // The init callback calls PoolSdkHelper.onStart later, when code 11 arrives.
            needCallOnstart = true;
        }
    }

    public static void onStop() {
        PoolSdkHelper.onStop();
    }

    /**
     * Opens the URL under "openUrl" in the JSON with an ACTION_VIEW intent; there is no channel
     * check.
     */
    public static void openBrowser(String jsonStr){
		Bundle bundle = parseParams(jsonStr);
        String openUrl = bundle.getString("openUrl");
		
		Uri uri = Uri.parse(openUrl);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(uri);
		activity.startActivity(intent); 
    }

    public static void openChannelCenter() {
        String channelId= PoolSdkHelper.getGameChannelId();
        String userType = getUserType();

        if (channelId.equals("") || userType.equals("0")) {
            return;
        }
        PoolSdkHelper.openChannelCenter();
    }

    public static void openForum() {
        String channelId= PoolSdkHelper.getGameChannelId();
        String userType = getUserType();
        
        if (channelId.equals("") || userType.equals("0")) {
            return;
        }

        PoolSdkHelper.openForum();
    }

    //解析传来的字符串

    private static Bundle parseParams(String jsonStr){
        // Copies each top-level key into a Bundle as a string, since getString turns numbers and
        // nested values into text; for example {"amount":6} yields "6". Malformed JSON is logged
        // and null is returned.
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(jsonStr);
			Bundle bundle = new Bundle();
			JSONArray keys = jsonObj.names() ;
			for (int i = 0; i < keys.length(); i++) {
                String key = keys.getString(i);
                String value = jsonObj.getString(key);
                bundle.putString(key, value);
			}
			return bundle;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    // 登陆

    public static void sdkLogin(final int mID) {
        // Builds without a channel return without calling Lua. Otherwise login runs on the UI
        // thread with an empty first argument, and the Lua function is retained before each reply.
        // Failure sends msg with userType "0". Success sends timestamp, token taken from the
        // server sign, openId, userType and the three push values.
        String channelId= PoolSdkHelper.getGameChannelId();
        String userType = getUserType();

        if (channelId.equals("") || userType.equals("0")) {
            //非渠道包
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginCallBack = mID;
                PoolSdkHelper.login("", new PoolLoginListener() {

                    @Override
                    public void onLoginFailed(String arg0) {
                        System.out.println("arg0====" + arg0);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("msg", arg0);
                        map.put("userType", "0");
                        Cocos2dxLuaJavaBridge.retainLuaFunction(loginCallBack);
                        callLuaFunctionWithString(loginCallBack, map, true);
                    }

                    @Override
                    public void onLoginSuccess(PoolLoginInfo loginInfo) {

                        String userType = loginInfo.getUserType();

                        String timestamp = loginInfo.getTimestamp();
                        String token = loginInfo.getServerSign();
                        String openId = loginInfo.getOpenID();

                        String accessId = XgPushUtil.getAccessId();
                        String secretKey = XgPushUtil.getSecretKey();
                        String xingeToken = XgPushUtil.getPushToken();

                        HashMap<String, String> map = new HashMap<>();
                        map.put("timestamp", timestamp);
                        map.put("token", token);
                        map.put("openId", openId);
                        map.put("userType", userType);
                        map.put("accessId", accessId);
                        map.put("secretKey", secretKey);
                        map.put("xingeToken", xingeToken);

                        Cocos2dxLuaJavaBridge.retainLuaFunction(loginCallBack);
                        callLuaFunctionWithString(loginCallBack, map, true);
                        System.out.println(
                                "userType = " + userType + "; timestamp = " + timestamp
                                        + "; openId = " + openId + "; accessId = " + accessId
                                        + "; xingeToken = " + xingeToken);
                    }
                });
            }
        });
    }

    /**
     * Maps the lowercase JSON keys serverid, roleid, rolename, servername, rolelevel, amount,
     * ratio and custom, plus goodsId and goodsName, onto a PoolPayInfo with a fixed product
     * description. There is no channel check, and the outcome is only logged; Lua gets no
     * callback.
     */
    public static void sdkPay(String jsonStr) {
        Bundle bundle = parseParams(jsonStr);
        PoolPayInfo poolPayInfo = new PoolPayInfo();
        String serverId = bundle.getString("serverid");
        String roleId = bundle.getString("roleid");
        String roleName = bundle.getString("rolename");
        String serverName = bundle.getString("servername");
        String roleLevel = bundle.getString("rolelevel");
        String amount = bundle.getString("amount");
        String exchange = bundle.getString("ratio"); // 1元=多少xx
        String custom = bundle.getString("custom");

        String goodsId = bundle.getString("goodsId");
        String goodsName = bundle.getString("goodsName");
        poolPayInfo.setAmount(amount);
        poolPayInfo.setServerID(serverId);
        poolPayInfo.setServerName(serverName);
        poolPayInfo.setRoleID(roleId);
        poolPayInfo.setRoleName(roleName);
        poolPayInfo.setRoleLevel(roleLevel);
        poolPayInfo.setProductName(goodsName);
        poolPayInfo.setProductDesc("钻石");
        poolPayInfo.setExchange(exchange);
        poolPayInfo.setCustom(custom);
        poolPayInfo.setProductID(goodsId);

        System.out.println("调用 poolsdk");
        PoolSdkHelper.pay(poolPayInfo, new PoolPayListener() {

            @Override
            public void onPayFailed(String arg0, String arg1) {
                System.out.println("pay failed");
                System.out.println("arg0====" + arg0);
                System.out.println("arg1====" + arg1);
            }

            @Override
            public void onPaySuccess(String msg) {
                System.out.println("pay success");
            }
        });
    }
    
    //设置宿主Activity

    public static void setActivity(Activity hostActivity) {
        // Must run before any call that uses activity, because it also has the SDK read its config
        // from this activity.
        activity = hostActivity;
        PoolSdkConfig.readPoolSdkConfigData(activity);
    }

    /**
     * This setter and the two below only pass video view settings and alert labels on to
     * Cocos2dxVideoView.
     */
    public static void setIsLoop(String isLoop) {
        Cocos2dxVideoView.setIsLoop(isLoop);
    }

    public static void setIsShowDialog(String isShowDialog) {
        Cocos2dxVideoView.setIsShowDialog(isShowDialog);
    }

    public static void setLogoutCallback(int callbackId) {
        switchCallBack = callbackId;
        Cocos2dxLuaJavaBridge.retainLuaFunction(switchCallBack);
    }

    public static void setStr(String title, String ok, String cancel) {
        Cocos2dxVideoView.setAlertTitleStr(title);
        Cocos2dxVideoView.setCancelStr(cancel);
        Cocos2dxVideoView.setOkStr(ok);
    }

    /**
     * Builds without a channel return without calling Lua. Otherwise only dialog result 1 reaches
     * callbackId, as an empty JSON object, and other choices send nothing.
     */
    public static void showExitDialog(final int callbackId) {
        String channelId= PoolSdkHelper.getGameChannelId();
        String userType = getUserType();

        if (channelId.equals("") || userType.equals("0")) {
            return;
        }
        PoolSdkHelper.showExitDialog(new PoolExitDialogListener() {
            @Override
            public void onDialogResult(int which,String msg ) {
                // 1 表示确认退出游戏
                if (which == 1) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    callLuaFunctionWithString(callbackId, map, true);
                }
            }
        });
    }

    /**
     * Builds without a channel return at once. Both "serverid" and "serverId" are read: the first
     * becomes the server id, and the second is stored as the custom field.
     */
    public static void submitRoleData(String jsonStr) {

        String channelId = PoolSdkHelper.getGameChannelId();
        String userType = getUserType();

        if (channelId.equals("") || userType.equals("0")) {
            return;
        }

        Bundle bundle = parseParams(jsonStr);
        System.out.println("roleid:" + bundle.getString("roleid"));
        System.out.println("serverid:" + bundle.getString("serverid"));
        System.out.println("servername:" + bundle.getString("servername"));
        System.out.println("serverId:" + bundle.getString("serverId"));
        System.out.println("rolename:" + bundle.getString("rolename"));
        System.out.println("rolelevel:" + bundle.getString("rolelevel"));
        System.out.println("rolesex:" + bundle.getString("rolesex"));
        System.out.println("rolectime:" + bundle.getString("rolectime"));

        PoolRoleInfo poolRoleInfo = new PoolRoleInfo();
        poolRoleInfo.setCallType(bundle.getString("calltype"));
        poolRoleInfo.setRoleID(bundle.getString("roleid"));
        poolRoleInfo.setServerID(bundle.getString("serverid"));
        poolRoleInfo.setServerName(bundle.getString("servername"));
        poolRoleInfo.setCustom(bundle.getString("serverId"));
        poolRoleInfo.setRoleName(bundle.getString("rolename"));
        poolRoleInfo.setRoleSex(bundle.getString("rolesex"));
        poolRoleInfo.setRoleLevel(bundle.getString("rolelevel"));
        // Diamond count, party, role type, VIP level and currency name are fixed values, not taken
        // from the JSON.
        poolRoleInfo.setDiamond("0");
        poolRoleInfo.setPartyName("无");
        poolRoleInfo.setRoleType("无");
        poolRoleInfo.setVipLevel("0");
        poolRoleInfo.setMoneyType("钻石");
        // A missing or non-numeric rolectime makes Integer.parseInt throw NumberFormatException.
        poolRoleInfo.setRoleCTime(Integer.parseInt(bundle.getString("rolectime")));

        // 使用获取当前时间改变时间戳
        long timestamp = System.currentTimeMillis() / 1000;

        // Change time is in whole seconds, e.g. 12,345 ms becomes 12.
        poolRoleInfo.setRoleChangeTime(timestamp);

        PoolSdkHelper.submitRoleData(poolRoleInfo, new PoolRoleListener() {

            @Override
            public void onRoleDataSuccess(String msg) {
                System.out.println("上传成功");
            }
        });
    }

    /**
     * Builds without a channel get an immediate empty-JSON callback. Otherwise the SDK's own
     * switch is preferred, then logout, then the channel center, and callbackId is called here
     * only when none of these exists. After a logout, the result reaches Lua through
     * switchCallBack rather than callbackId.
     */
    public static void switchAccount(final int callbackId) {
        System.out.println("switchAccount");
        String channelId= PoolSdkHelper.getGameChannelId();
        String userType = getUserType();

        if (channelId.equals("") || userType.equals("0")) {
            callLuaFunctionWithString(callbackId, new HashMap<String, String>(), true);
            return;
        }
        Cocos2dxLuaJavaBridge.retainLuaFunction(callbackId);

        if (PoolSdkHelper.hasSwitchAccount()) {
            PoolSdkHelper.switchAccount(activity);
        } else if (PoolSdkHelper.hasLogout()) {
            // A logout is already pending, so this request returns without any callback.
            if (isSwitchIng == true) {
                return;
            }
            isSwitchIng = true;
            PoolSdkHelper.logout(activity);
        } else if (PoolSdkHelper.hasChannelCenter()) {
            PoolSdkHelper.openChannelCenter();
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            callLuaFunctionWithString(callbackId, map, true);
        }
    }
}
