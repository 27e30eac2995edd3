package com.cy.fusion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cy.activity.CyLoginActivity;
import com.cy.common.CyApiListenerInfo;
import com.cy.common.CyExitListener;
import com.cy.common.CyForeign;
import com.cy.common.CyInitListener;
import com.cy.common.CyUserApiListenerInfo;
import com.cy.model.CyPaymentInfo;
import com.huosdk.huounion.sdk.HuoUnionHelper;
import com.huosdk.huounion.sdk.user.HuoUnionUser;
import com.huosdk.huounion.sdk.user.HuoUnionUserInfo;

/**
 * Implements CyForeign by forwarding each call to the HuoUnion SDK. Listeners are kept in static
 * CYFusion fields so later callbacks can reach them.
 */
class CYFusion$1 implements CyForeign {
    @Override
    public void exit(Activity activity, CyExitListener listener) {
        // Stored before exitGame runs, so the listener is already in place if the result arrives
        // during that call.
        CYFusion.mExitlistener = listener;
        HuoUnionHelper.getInstance().exitGame();
    }

    @Override
    public void initInterface(Context context, int appid, String appkey, CyInitListener initListener) {
        // Both fields are set before the request starts, so the CYFusion$1$2 callback can read
        // them.
        CYFusion.seference = new CCSeference(context);
        CYFusion.mInITlistener = initListener;

        CYFusionRequest.Request().InitRequest(context, initListener, appid, appkey,
                new CYFusion$1$2(this, initListener, context));
    }

    @Override
    public void login(Activity activity, int appid, String appcode, CyApiListenerInfo listener) {
        CYFusion.mUserlistener = listener;
        CYFusion.appid = appid;
        CYFusion.appkey = appcode;
        // Only the value "1" opens CyLoginActivity. Otherwise the SDK login runs only once
        // CYFusion.init is true, and until then the user gets a toast instead.
        if (CYFusion.is.equals("1")) {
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
        CYFusionRequest.Request().payRequest(activity, info, listener, new CYFusion$1$3(this, info));
    }

    @Override
    public void onCreate(Activity context) {
        // This only creates the SDK callback object and does nothing else at startup.
        CYFusion.mIHuoUnionSDKCallback = new CYFusion$1$1(this, context);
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
     * zone_id selects the event: "enterServer" is 1, "createRole" is 2 and "levelUp" is 3. Any
     * other value submits nothing. A null zone_id throws. role_level and VIP go through parseInt,
     * so non-numeric text throws NumberFormatException.
     */
    @Override
    public void setExtData(Context content, String zone_id, String role_id,
    String role_name, String role_level, String server_id,
    String suo_name, String balance, String VIP, String partyName,
    String role_createTime, String levelUP_time)
    {
        CCSeference.getInstance(content).savePreferenceData("tjz", "zoneName", suo_name);
        CYFusion.mzoneName = suo_name;
        // An empty VIP becomes "0" so that parseInt below does not throw.
        if (TextUtils.isEmpty(VIP)){
            VIP="0";
        }
        if (zone_id.equals("enterServer")) {
        if (role_id.equals("0")){
            // no role yet: the enter-server event is reported after createRole
            CYFusion.two = true;
        }else {
            HuoUnionUserInfo userInfo=new HuoUnionUserInfo();
            userInfo.setEvent("1");
            userInfo.setServerId(server_id);
            userInfo.setServerName(suo_name);
            if (TextUtils.isEmpty(role_createTime)) {
                // With no time given, the current time is used in seconds, so 1700000000123 ms
                // becomes 1700000000.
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
        }else if(zone_id.equals("createRole")) {
        HuoUnionUserInfo userInfo1=new HuoUnionUserInfo();
        userInfo1.setEvent("2");
        userInfo1.setServerId(server_id);
        userInfo1.setServerName(suo_name);
        if (TextUtils.isEmpty(role_createTime)) {
            userInfo1.setOnlineTime(System.currentTimeMillis()/1000);
        }else{
            userInfo1.setOnlineTime(Long.parseLong(role_createTime));
        }
        userInfo1.setRoleId(role_id);
        userInfo1.setRoleName(role_name);
        userInfo1.setRoleLevel(Integer.parseInt(role_level));
        userInfo1.setRoleVip(Integer.parseInt(VIP));
        HuoUnionUser.getInstance().submitRoleEvent(userInfo1);
        // Sends the enter-server event held back earlier, with the same data, once.
        if (CYFusion.two){
            CYFusion.two = false;
            HuoUnionUserInfo userInfo=new HuoUnionUserInfo();
            userInfo.setEvent("1");
            userInfo.setServerId(server_id);
            userInfo.setServerName(suo_name);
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
        }else if(zone_id.equals("levelUp")) {
        HuoUnionUserInfo userInfo1=new HuoUnionUserInfo();
        userInfo1.setEvent("3");
        userInfo1.setServerId(server_id);
        userInfo1.setServerName(suo_name);
        // levelUp takes its time from levelUP_time instead of role_createTime.
        if (TextUtils.isEmpty(levelUP_time)) {
            userInfo1.setOnlineTime(System.currentTimeMillis()/1000);
        }else{
            userInfo1.setOnlineTime(Long.parseLong(levelUP_time));
        }
        userInfo1.setRoleId(role_id);
        userInfo1.setRoleName(role_name);
        userInfo1.setRoleLevel(Integer.parseInt(role_level));
        userInfo1.setRoleVip(Integer.parseInt(VIP));
        HuoUnionUser.getInstance().submitRoleEvent(userInfo1);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        HuoUnionHelper.getInstance().onNewIntent(intent);

    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        HuoUnionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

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
