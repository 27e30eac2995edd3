/*
 * Bridges the CY API to the HuoUnion SDK. CYApi calls land here, server requests go through
 * CYFusionRequest, and SDK results come back through the callback object built in onCreate. Every
 * listener and flag lives in a static field, so the state is shared across the process and a later
 * call replaces an earlier listener. onCreate must run before the server init reply arrives,
 * because that reply passes mIHuoUnionSDKCallback to HuoUnionHelper.init, and the field is null
 * until then. setExtData turns game role events into HuoUnion role events and holds back
 * enter-server until a role exists.
 */
package com.cy.fusion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cy.activity.CyLoginActivity;
import com.cy.common.CYApi;
import com.cy.common.CyApiListenerInfo;
import com.cy.common.CyExitListener;
import com.cy.common.CyForeign;
import com.cy.common.CyInitListener;
import com.cy.common.CyUserApiListenerInfo;
import com.cy.model.CyLoginMessageinfo;
import com.cy.model.CyPaymentInfo;
import com.huosdk.huounion.sdk.HuoUnionHelper;
import com.huosdk.huounion.sdk.IHuoUnionSDKCallback;
import com.huosdk.huounion.sdk.user.HuoUnionUser;
import com.huosdk.huounion.sdk.user.HuoUnionUserInfo;
import com.pellaro.config.AppConfig;
import com.pellaro.fusion.QYTXCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CY融合层：FusionInit把它装为CYApi.foreign，每个调用转给HuoUnion SDK。
 * Listeners are kept in static fields so later callbacks can reach them.
 */
public class CYFusion implements CyForeign {
    /**
     * Set from the init reply's iscut field; login compares it with "1" to choose between
     * CyLoginActivity and the SDK login.
     */
    public static String iscut = "0";
    /**
     * Changes only when the SDK's initResult arrives, taking its success value; login checks it
     * before calling the SDK login.
     */
    public static boolean init = false;
    /**
     * Set when enterServer arrives with role_id "0"; the next createRole clears it and submits the
     * held event.
     */
    public static boolean pendingEnterServer = false;
    /**
     * Holds the last zone_name passed to setExtData, which is also saved under "tjz"/"zoneName".
     */
    public static String mzoneName = "";
    // CYApi.login 传入的appid和appkey，CY的登录页用它们请求
    public static int appid;
    public static String appkey = "";
    /**
     * Created in initInterface; loginResult reads the saved sessid through it, so initInterface
     * must have run before any login result arrives.
     */
    public static CCSeference seference;
    /**
     * Each listener below is replaced by the next call that passes one; the SDK callbacks read
     * whichever was stored last.
     */
    public static CyInitListener mInITlistener;
    public static CyExitListener mExitlistener;
    public static CyApiListenerInfo mUserlistener;
    public static CyApiListenerInfo mPaylistener;
    public static CyUserApiListenerInfo mlistener;
    /**
     * Built in onCreate and handed to HuoUnionHelper.init once the server init reply succeeds.
     */
    public static IHuoUnionSDKCallback mIHuoUnionSDKCallback;

    /**
     * Replaces CYApi.foreign with a new instance each time it is called; all state stays in the
     * static fields.
     */
    public static void FusionInit() {
        CYApi.foreign = new CYFusion();
    }

    @Override
    public void exit(Activity activity, CyExitListener listener) {
        // Stored before exitGame runs, so the listener is already in place if the result arrives
        // during that call.
        CYFusion.mExitlistener = listener;
        HuoUnionHelper.getInstance().exitGame();
    }

    @Override
    public void initInterface(Context context, int appid, String appkey, CyInitListener initListener) {
        // Both fields are set before the request starts, so the callback below can read them.
        CYFusion.seference = new CCSeference(context);
        CYFusion.mInITlistener = initListener;

        // The server request runs first, and HuoUnion's own init starts only from its success
        // callback, so a failed server init never reaches the SDK.
        CYFusionRequest.Request().InitRequest(context, initListener, appid, appkey,
                new QYTXCallBack() {
                    // 服务器初始化成功后：记下是否切换登录（iscut）和会话（sessid、token），启动HuoUnion初始化，通知初始化监听。
                    @Override
                    public void callback(String data) {
                        try {
                            // data is the re-serialized data object from CYFusionRequest; a
                            // JSONException still reports "fail" and skips the SDK init.
                            JSONObject json = new JSONObject(data);
                            // A missing iscut falls back to "0", which sends login down the SDK
                            // path.
                            CYFusion.iscut = json.optString("iscut", "0");
                            // sessid and token go under the "cyfusion" group; loginResult later
                            // reads sessid back from here.
                            CYFusion.seference.savePreferenceData("cyfusion", "sessid", json.optString("sessid"));
                            CYFusion.seference.savePreferenceData("cyfusion", "token", json.optString("token"));
                            // QYTX没有初始化（没有它的appkey）即CY单独运行：之后的请求带CY的会话
                            if (TextUtils.isEmpty(AppConfig.appKey)) {
                                AppConfig.Sessid = json.optString("sessid");
                                AppConfig.Token = json.optString("token");
                            }
                        } catch (JSONException e) {
                            initListener.fail("fail");
                            return;
                        }
                        // Success is reported as soon as the SDK init call returns; CYFusion.init
                        // stays false until initResult reports success, so login may still show
                        // the toast.
                        HuoUnionHelper.getInstance().init(context, CYFusion.mIHuoUnionSDKCallback);
                        initListener.Success("success");
                    }
                });
    }

    @Override
    public void login(Activity activity, int appid, String appcode, CyApiListenerInfo listener) {
        // This listener receives the CyLoginMessageinfo built in loginResult, for success and
        // failure alike.
        CYFusion.mUserlistener = listener;
        CYFusion.appid = appid;
        CYFusion.appkey = appcode;
        // Only the value "1" opens CyLoginActivity. Otherwise the SDK login runs only once
        // CYFusion.init is true, and until then the user gets a toast instead.
        if (CYFusion.iscut.equals("1")) {
            activity.startActivity(new Intent(activity, CyLoginActivity.class));
        } else {
            if (CYFusion.init)
                HuoUnionHelper.getInstance().login();
            else
                Toast.makeText(activity, "请点击登录按钮", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void payment(Activity activity, final CyPaymentInfo info, CyApiListenerInfo listener) {
        CYFusion.mPaylistener = listener;
        // A failed order request reports "fail" to the listener from inside CYFusionRequest; only
        // a successful one reaches the SDK pay call below.
        CYFusionRequest.Request().payRequest(activity, info, listener, new QYTXCallBack() {
            // 服务器下单成功后用订单号发起HuoUnion支付
            @Override
            public void callback(String orderid) {
                // Amount and subject come from the caller's info; only the order id comes from the
                // server reply.
                HuoUnionHelper.getInstance().pay(orderid, info.getAmount(), info.getSubject());
            }
        });
    }

    @Override
    public void onCreate(Activity context) {
        // This only creates the SDK callback object and does nothing else at startup.
        CYFusion.mIHuoUnionSDKCallback = new IHuoUnionSDKCallback() {
            // HuoUnion SDK的回调：初始化、登录、登出、支付和退出的结果交给CYFusion中的监听。
            @Override
            public void initResult(boolean success, String msg) {
                // A failed init sets the flag back to false, and login keeps showing the toast
                // until a later initResult reports success.
                CYFusion.init = success;
            }

            @Override
            public void loginResult(boolean success, String uid, String token) {
                CyLoginMessageinfo info = new CyLoginMessageinfo();
                // Success and failure both go to onSuccess; only the result string and message
                // differ.
                info.setResult(success ? "success" : "fail");
                info.setMsg(success ? "登录成功" : "登录失败");
                info.setUid(uid);
                info.setGametoken(token);
                // The time is in whole seconds, so 1712345678999 ms becomes "1712345678".
                info.setTime(String.valueOf(System.currentTimeMillis() / 1000));
                // sessid is the value initInterface saved from the server init reply.
                info.setSessid(CYFusion.seference.getPreferenceData("cyfusion", "sessid"));
                CYFusion.mUserlistener.onSuccess(info);
            }

            @Override
            public void logoutResult() {
                // Logout is forwarded only if setUserListener was called; otherwise it is dropped.
                if (CYFusion.mlistener != null) {
                    CYFusion.mlistener.onLogout("logout");
                }
            }

            @Override
            public void payResult(boolean paid, String msg) {
                if (CYFusion.mPaylistener != null) {
                    // A cancelled or failed payment both report "fail", and msg is not passed on.
                    CYFusion.mPaylistener.onSuccess(paid ? "success" : "fail");
                }
            }

            @Override
            public void exitResult(boolean confirmed) {
                // A cancel goes to fail with "cancel", so the game can tell it apart from a
                // confirmed exit.
                if (confirmed) {
                    CYFusion.mExitlistener.ExitSuccess("exit");
                } else {
                    CYFusion.mExitlistener.fail("cancel");
                }
            }
        };
    }

    @Override
    public void onRestart(Activity context) {
        HuoUnionHelper.getInstance().onRestart();
        // This pairs with onstop, which hides the float button while the activity is stopped.
        HuoUnionUser.getInstance().showFloatButton();
    }

    @Override
    public void onstop(Activity context) {
        HuoUnionUser.getInstance().hideFloatButton();
    }

    /**
     * scene selects the event: "enterServer" is 1, "createRole" is 2 and "levelUp" is 3. Any
     * other value submits nothing. A null scene throws. role_level and VIP go through parseInt,
     * so non-numeric text throws NumberFormatException.
     */
    @Override
    public void setExtData(Context context, String scene, String role_id,
    String role_name, String role_level, String server_id,
    String zone_name, String balance, String VIP, String partyName,
    String role_createTime, String levelUP_time)
    {
        // The zone name is saved before scene is checked, so even an unknown scene updates it.
        CCSeference.getInstance(context).savePreferenceData("tjz", "zoneName", zone_name);
        CYFusion.mzoneName = zone_name;
        // An empty VIP becomes "0" so that parseInt below does not throw.
        if (TextUtils.isEmpty(VIP)){
            VIP="0";
        }
        if (scene.equals("enterServer")) {
        if (role_id.equals("0")){
            // no role yet: the enter-server event is reported after createRole
            CYFusion.pendingEnterServer = true;
        }else {
            // Event "1" is enter-server; all three branches fill the same fields, except that
            // levelUp takes its time from another parameter.
            HuoUnionUserInfo userInfo=new HuoUnionUserInfo();
            userInfo.setEvent("1");
            userInfo.setServerId(server_id);
            userInfo.setServerName(zone_name);
            if (TextUtils.isEmpty(role_createTime)) {
                // With no time given, the current time is used in seconds, so 1700000000123 ms
                // becomes 1700000000.
                userInfo.setOnlineTime(System.currentTimeMillis()/1000);
            }else{
                // role_createTime is parsed as a long, so it must be plain digits; "1700000000" is
                // used as it stands.
                userInfo.setOnlineTime(Long.parseLong(role_createTime));
            }
            userInfo.setRoleId(role_id);
            userInfo.setRoleName(role_name);
            // role_level must be numeric, so "12" gives 12; an empty role_level throws, since only
            // VIP gets a "0" default.
            userInfo.setRoleLevel(Integer.parseInt(role_level));
            userInfo.setRoleVip(Integer.parseInt(VIP));
        HuoUnionUser.getInstance().submitRoleEvent(userInfo);
        }
        }else if(scene.equals("createRole")) {
        // Event "2" is create-role; it is submitted first, before any held enter-server event.
        HuoUnionUserInfo roleInfo=new HuoUnionUserInfo();
        roleInfo.setEvent("2");
        roleInfo.setServerId(server_id);
        roleInfo.setServerName(zone_name);
        if (TextUtils.isEmpty(role_createTime)) {
            roleInfo.setOnlineTime(System.currentTimeMillis()/1000);
        }else{
            roleInfo.setOnlineTime(Long.parseLong(role_createTime));
        }
        roleInfo.setRoleId(role_id);
        roleInfo.setRoleName(role_name);
        roleInfo.setRoleLevel(Integer.parseInt(role_level));
        roleInfo.setRoleVip(Integer.parseInt(VIP));
        HuoUnionUser.getInstance().submitRoleEvent(roleInfo);
        // Sends the enter-server event held back earlier, with the same data, once.
        if (CYFusion.pendingEnterServer){
            // The flag is cleared before the submit, so a second createRole does not send the
            // event again.
            CYFusion.pendingEnterServer = false;
            HuoUnionUserInfo userInfo=new HuoUnionUserInfo();
            userInfo.setEvent("1");
            userInfo.setServerId(server_id);
            userInfo.setServerName(zone_name);
            if (TextUtils.isEmpty(role_createTime)) {
                userInfo.setOnlineTime(System.currentTimeMillis()/1000);
            }else{
                userInfo.setOnlineTime(Long.parseLong(role_createTime));
            }
            userInfo.setRoleId(role_id);
            userInfo.setRoleName(role_name);
            userInfo.setRoleLevel(Integer.parseInt(role_level));
            userInfo.setRoleVip(Integer.parseInt(VIP));
            HuoUnionUser.getInstance().submitRoleEvent(userInfo);
        }
        }else if(scene.equals("levelUp")) {
        HuoUnionUserInfo roleInfo=new HuoUnionUserInfo();
        // Event "3" is level-up.
        roleInfo.setEvent("3");
        roleInfo.setServerId(server_id);
        roleInfo.setServerName(zone_name);
        // levelUp takes its time from levelUP_time instead of role_createTime.
        if (TextUtils.isEmpty(levelUP_time)) {
            roleInfo.setOnlineTime(System.currentTimeMillis()/1000);
        }else{
            roleInfo.setOnlineTime(Long.parseLong(levelUP_time));
        }
        roleInfo.setRoleId(role_id);
        roleInfo.setRoleName(role_name);
        roleInfo.setRoleLevel(Integer.parseInt(role_level));
        roleInfo.setRoleVip(Integer.parseInt(VIP));
        HuoUnionUser.getInstance().submitRoleEvent(roleInfo);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        HuoUnionHelper.getInstance().onNewIntent(intent);

    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The activity is dropped; only the request code, the result code and the data reach the
        // SDK.
        HuoUnionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pause, resume and destroy do nothing for this channel.
     */
    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void switchAccount() {
        HuoUnionHelper.getInstance().switchLogin();
    }

    @Override
    public void setUserListener(CyUserApiListenerInfo userlistener) {
        CYFusion.mlistener = userlistener;
    }

}
