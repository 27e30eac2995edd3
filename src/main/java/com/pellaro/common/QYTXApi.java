/*
 * Static facade the game calls for the SDK's lifecycle, init, login, payment, role data and exit.
 * Nearly every method logs and then forwards to the shared QYTXForeign held in foreign, so foreign
 * must be set before any of them runs. login and payment also copy the app id and key into
 * AppConfig and keep their listener in apiListenerInfo, and setUserListener keeps
 * userlistenerinfo. The static handler later routes results to those stored listeners by message
 * code. exit forwards directly, while mexit shows its own dialog and finishes through Loginout and
 * handler.
 */
package com.pellaro.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.pellaro.activity.QytxPermissionActivity;
import com.pellaro.config.AppConfig;
import com.pellaro.httpnew.CallBackString;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.model.PaymentInfo;
import com.pellaro.permissions.QYIPermissionsResult;
import com.pellaro.sdk.Loginout;
import com.pellaro.sdk.QySDK;
import com.pellaro.utils.Seference;
import com.pellaro.utils.UserInfo;
import com.pellaro.utils.Utils;
import com.pellaro.view.Exitdialog;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class QYTXApi {
    /**
     * Must be assigned before use. The lifecycle methods would throw NullPointerException without
     * it, while initInterface, login and payment catch the exception and only print the trace.
     */
    public static QYTXForeign foreign;
    /**
     * Set by setUserListener. switchAccount does nothing while it is null, and handler code 3
     * delivers logouts to it.
     */
    public static UserApiListenerInfo userlistenerinfo;
    /**
     * Holds the latest listener passed to login or payment. Handler codes 1 and 2 deliver to it,
     * so a newer call changes where earlier pending results go.
     */
    public static ApiListenerInfo apiListenerInfo;
    /**
     * Stored by mexit and fired by handler when a message with LOGINOUT_SUCCESS or FLAG_FAIL
     * arrives.
     */
    private static ExitListener mExitListener;
    public static Timer timer;
    /**
     * Only logs; no setup happens here.
     */
    public static void applicationInit(Context context){
        Log.i("kk", "applicationInit");
    }
    public static void onCreate(Activity context) {
        Log.i("kk", "onCreate");
        foreign.onCreate(context);
    }

    public static void onStart(Activity context) {
        Log.i("kk", "onRestart");
        foreign.onStart(context);
    }

    public static void onRestart(Activity context) {
        Log.i("kk", "onRestart");
        foreign.onRestart(context);

    }

    public static void onResume(Activity context) {
        Log.i("kk", "onResume");
        foreign.onResume(context);

    }

    public static void onPause(Activity context) {
        Log.i("kk", "onPause");
        foreign.onPause(context);
    }
    public static void onstop(Activity context) {
        Log.i("kk", "onstop");
        foreign.onstop(context);
    }
    public static void onDestroy(Activity context) {
        Log.i("kk", "onDestroy");
        foreign.onDestroy(context);
    }

    //初始化
    public static void initInterface(final Context context, final int appid, final String appkey, final InitListener listener) {
        // The id and key are stored before any permission prompt, so AppConfig holds them even
        // while the prompt is pending.
        try {
            AppConfig.appId=appid;
            AppConfig.appKey=appkey;
            // Runtime permissions exist only above API 22, so phone-state and storage access are
            // requested first on those versions. Both the granted and the denied callback continue
            // to foreign.initInterface, so a refusal does not stop init.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                QytxPermissionActivity.requestPermission(context, new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, new QYIPermissionsResult() {
                    @Override
                    public void passPermissons() {
                        foreign.initInterface(context,appid,appkey,listener);
                    }
                    @Override
                    public void forbitPermissons() {
                        foreign.initInterface(context,appid,appkey,listener);
                    }

                });
                Log.e("kk","奇遇初始化");
            }else{
                // On API 22 and below, permissions are granted at install, so init is forwarded at
                // once.
                foreign.initInterface(context,appid,appkey,listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void login(Activity activity,int appid,String appkey, ApiListenerInfo listener) {
        //引擎执行登录
        try {
            AppConfig.appId=appid;
            AppConfig.appKey=appkey;
            apiListenerInfo=listener;
            foreign.login(activity,appid,appkey, listener);
        } catch (Exception e) {
            e.printStackTrace();
            // A forwarding failure is reported through listener.onSuccess with a LoginMessageinfo
            // whose result is "fail", so callers must check getResult rather than rely on the
            // callback name.
            LoginMessageinfo loginMessageinfo=new LoginMessageinfo();
            loginMessageinfo.setResult("fail");
            loginMessageinfo.setMsg("登录失败");
            listener.onSuccess(loginMessageinfo);
        }
    }

    public static void payment(Activity activity, PaymentInfo mpaymentInfo, ApiListenerInfo listener) {
        // Overwrites the AppConfig id and key with the order's values and stamps the channel agent
        // onto the order before forwarding. An exception is only printed, so the listener gets no
        // callback in that case.
        try {
            AppConfig.appId=mpaymentInfo.getAppid();
            AppConfig.appKey=mpaymentInfo.getAppKey();
            mpaymentInfo.setAgent(Utils.getAgent(activity));
            apiListenerInfo=listener;
            foreign.payment(activity, mpaymentInfo, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * 生命周期函数
     */

    public static void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        Log.i("kk", "onActivityResult");
        foreign.onActivityResult(context,requestCode,resultCode,data);
    }

    public static void onNewIntent(Intent intent) {
        Log.i("kk", "onNewIntent");
        foreign.onNewIntent(intent);
    }

    private static Exitdialog exitdialog;

    public static void exit(Activity context, ExitListener back) {
        Log.i("kk", "---exit--");
        foreign.exit(context, back);
    }
    /**
     * Shows this class's own exit dialog instead of forwarding. Buttons are matched to resource
     * ids looked up by name when a click arrives, and clicks on any other view do nothing.
     */
    public static void mexit(final Activity context, final ExitListener back) {
        Log.i("kk", "---exit--");
        // Kept in a field because the logout result arrives later through handler, not through
        // this call.
        mExitListener = back;
        exitdialog = new Exitdialog(context,
                AppConfig.resourceId(context, "qytx_MyDialog", "style"),
                new Exitdialog.Exitdialoglistener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == AppConfig.resourceId(
                                context, "dialog_exit", "id")) {
                            // The exit button hands handler to Loginout as the reply target.
                            // handler calls ExitSuccess for both LOGINOUT_SUCCESS and FLAG_FAIL,
                            // so either outcome ends in exit.
                            Loginout.ExitLoginout(context,handler);
                            exitdialog.dismiss();
                        } else if (view.getId() == AppConfig.resourceId(
                                context, "dialog_cancel", "id")) {
                            // Cancel reports fail directly and never involves handler.
                            back.fail("fail");
                            exitdialog.dismiss();
                        }
                    }
                });
        exitdialog.show();
    }
    public static void setExtData(Context context, String scene, String roleId,
                                  String roleName, String roleLevel, String serverId, String serverName, String gameBalance,
                                  String vip, String guild, String createTime, String upgradeTime){
        // Only the server and role id, name and level are reported by getRoleinfo, together with
        // the stored app id, key, uid and agent. foreign then receives every argument, including
        // scene, balance, vip, guild and the two times.
        getRoleinfo(context,scene,roleId,roleName,roleLevel,serverId,serverName,gameBalance,vip,guild,createTime,upgradeTime);
        foreign.setExtData(context,scene,roleId,roleName,roleLevel,serverId,serverName,gameBalance,vip,guild,createTime,upgradeTime);


        Log.i("kk", "额外信息场景" + scene + "角色id" + roleId
                + "角色名" + roleName + "角色等级" + roleLevel
                + "服务器id" + serverId + "服务器名" + serverName
                + "游戏币余额" + gameBalance + "帮派" + guild
                + "创建时间" + createTime + "升级时间" + upgradeTime);
    }

    public static void setUserListener(UserApiListenerInfo listener){
        userlistenerinfo = listener;
        foreign.setUserListener(listener);
    }
    public static void switchAccount() {
        Log.i("kk", "触发切换账号");
        // Without a registered user listener the request is dropped entirely, foreign included.
        // Otherwise the game is told to log out before foreign switches.
        if(userlistenerinfo!=null){
            userlistenerinfo.onLogout("logout");
            foreign.switchAccount();
        }
    }
    /**
     * Flattens saved accounts into one string of account:password:uid entries, each followed by #.
     * For example, two entries give "a:p:1#b:q:2#", and a missing key appears as the text "null".
     * Nothing is saved when the list is null, and an empty list saves an empty string.
     */
    public static void saveUserToSd(Context context) {
        if (context == null) {
            return;
        }
        AppConfig.pack = Utils.getPackageName(context);
        Seference sf = new Seference(context);
        UserInfo ui = new UserInfo();
        List<HashMap<String, String>> list = sf.getContentList();

        String AccontString = "";

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String user = list.get(i).get("account");
                String pwd = list.get(i).get("password");
                String uid = list.get(i).get("uid");
                AccontString = AccontString + user + ":" + pwd + ":" + uid + "#";
            }
            ui.saveUserInfo("", "", "", AccontString);
        }
    }

    public static String getGameurl(Activity activity) {
        return Utils.getGameurlSeference(activity);
    }
    /**
     * Fire-and-forget report: both callbacks are empty and any exception is swallowed, so
     * setExtData reaches foreign regardless of network or data errors.
     */
    private static void getRoleinfo(Context context, String scene, String roleId,
                                    String roleName, String roleLevel, String serverId, String serverName, String gameBalance,
                                    String vip, String guild, String createTime, String upgradeTime) {
        try {
            String agent = Utils.getAgent(context);
            Utils.getSeferencegame(context);
            QySDK.get().startRoleinfo(context, AppConfig.appId, AppConfig.appKey,agent, //渠道编号
                    AppConfig.uid,serverId,serverName,roleId,roleName,roleLevel,new CallBackString() {
                        @Override
                        public void onResponse(String result) {
                        }

                        @Override
                        public void onFailure(int e, String message) {

                        }
                    });

        } catch (Exception e) {
        }
    }
    /**
     * Dispatches on msg.what: 1 and 2 pass msg.obj to apiListenerInfo.onSuccess, 3 passes it to
     * userlistenerinfo.onLogout, 11 and 20 fire the exit listener, and other codes are ignored.
     * The outer catch swallows a null listener or a throwing callback.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            try {
                switch (msg.what) {
                    case 1:
                        apiListenerInfo.onSuccess(msg.obj);
                        break;
                    case 2:
                        try {
                            apiListenerInfo.onSuccess(msg.obj);
                        }catch (Exception e){

                        }
                        break;
                    case 3:
                        try {
                            userlistenerinfo.onLogout(msg.obj);
                        }catch (Exception e){

                        }

                        break;
                    case AppConfig.LOGINOUT_SUCCESS:
                    case AppConfig.FLAG_FAIL:
                        mExitListener.ExitSuccess("exit");
                        break;
                }
            } catch (Exception e) {

            }
        }
    };
}
