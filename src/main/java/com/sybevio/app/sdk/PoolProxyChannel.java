/*
 * Adapts the PoolProxy framework to the JqGame channel SDK by turning each framework call into the
 * matching JqGame call and forwarding JqGame results to the listeners inherited from PoolProxy.
 * onCreate has to come first, because it keeps the Activity later used by onActivityResult, starts
 * JqGame and registers the account-switch callbacks. Login hands JqGame's uid and token to
 * PoolLoginChecker. Payment first creates an order through PoolPayCreateOrder and then charges it
 * through JqGame.pay. The singleton carries state between calls: the uid from login, the custom
 * login string, and the role last given to submitRoleData, which pay reads.
 */
package com.sybevio.app.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.sybevio.app.sdk.framework.PoolLoginChecker;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolPayCreateOrder;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderListener;
import com.sybevio.app.sdk.framework.PoolProxy;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolSdkHelper;
import com.kingcheergame.jqgamesdk.bean.cp.LoginInfo;
import com.kingcheergame.jqgamesdk.bean.cp.PaymentInfo;
import com.kingcheergame.jqgamesdk.bean.cp.RoleInfo;
import com.kingcheergame.jqgamesdk.common.JqGame;
import com.kingcheergame.jqgamesdk.result.IResult;
import com.kingcheergame.jqgamesdk.result.OnExitListener;
import com.kingcheergame.jqgamesdk.result.SwitchAccountForFloatBallListener;
import com.kingcheergame.jqgamesdk.result.SwitchAccountListener;

public class PoolProxyChannel extends PoolProxy {

    private static PoolProxyChannel instance;
    /**
     * Set in onCreate and passed to JqGame by onActivityResult. It is null until onCreate runs.
     */
    private Activity mContext;
    /**
     * Last role passed to submitRoleData. pay reads its party name, so a role must be submitted
     * before the first payment.
     */
    private PoolRoleInfo mRoleInfo;

    /**
     * Package-private, so code outside this package obtains the object through getInstance.
     */
    PoolProxyChannel(){

    }

    /**
     * Builds a confirm/cancel dialog whose buttons report 1 on confirm and -1 on cancel to
     * exitDialogListener. The dialog itself closes nothing.
     */
    private void exitDialog(final Activity activity)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("确定要退出游戏吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                exitDialogListener.onDialogResult(1, "退出成功");
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                exitDialogListener.onDialogResult(-1, "取消退出");
            }
        });
        builder.show();
    }

    /**
     * The first null test skips locking once the instance exists. The second test, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static PoolProxyChannel getInstance()
    {
        if (instance == null) {
            synchronized (PoolProxyChannel.class) {
                if (instance == null) {
                    instance = new PoolProxyChannel();
                }
            }
        }
        return instance;
    }

    /**
     * Runs from JqGame's login success callback. The JqGame uid becomes both sdkUserId, which pay
     * and submitRoleData send later, and the open ID. The timestamp is the current time in
     * milliseconds as text, and the user name is left empty. PoolLoginChecker then verifies the
     * login and reports to loginListener.
     */
    private void loginCheck(LoginInfo loginInfo)
    {
        this.sdkUserId = loginInfo.getUid();
        Log.e("uid",sdkUserId);
        PoolLoginInfo poolLoginInfo = createLoginInfo();
        poolLoginInfo.setToken(loginInfo.getToken());
        poolLoginInfo.setTimestamp(System.currentTimeMillis() + "");
        poolLoginInfo.setOpenId(loginInfo.getUid());
        poolLoginInfo.setCustom(this.loginCustomString);
        poolLoginInfo.setUserName("");
        new PoolLoginChecker(poolLoginInfo, loginListener).startCheck();
    }

    public void getChannelParams()
    {
    }

    public boolean hasChannelCenter(Activity activity)
    {
        return false;
    }

    /**
     * These flags declare that the channel provides its own exit flow through showExitDialog and
     * supports logout and account switching. hasChannelCenter returns false, matching the empty
     * openChannelCenter.
     */
    public boolean hasExitDialog()
    {
        return true;
    }

    public boolean hasLogout()
    {
        return true;
    }

    public boolean hasSwitchAccount() {
        return true;
    }

    public void login(Activity activity, String custom)
    {
        // Stored for loginCheck before JqGame login starts. A failed login is ignored, so no
        // listener hears of it.
        this.loginCustomString = custom;
        JqGame.login(activity, new IResult<LoginInfo>()
        {
            public void onFail(String msg)
            {
            }

            public void onSuccess(LoginInfo loginInfo)
            {
                loginCheck(loginInfo);
            }
        });
    }

    public void logout(Activity activity)
    {
        // JqGame is logged out first. The framework listener is told afterwards, and only if one
        // is set.
        JqGame.logout();
        if (this.logoutListener != null)
            this.logoutListener.onLogoutSuccess();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        JqGame.onActivityResult(this.mContext, requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig)
    {
    }

    public void onCreate(Activity activity)
    {
        this.mContext = activity;
        // Set before JqGame.init reports back, so it is true even if init later fails. The outcome
        // reaches callBackListener as 11 on success or -11 on failure.
        PoolSdkHelper.hasInit = true;
        JqGame.onCreate(activity);
        JqGame.init(activity, new IResult<String>()
        {
            public void onFail(String msg)
            {
                callBackListener.poolSdkCallBack(-11, "初始化失败");
            }

            public void onSuccess(String result)
            {
                callBackListener.poolSdkCallBack(11, "初始化成功");
            }
        });
        // Both JqGame account-switch paths, the switch logout and the floating ball's switch, are
        // reported to the game as a logout. These callbacks call logoutListener without a null
        // check, so it must be set before either one fires.
        JqGame.setSwitchAccountListener(new SwitchAccountListener()
        {
            public void onLogout() {
                PoolProxyChannel.this.logoutListener.onLogoutSuccess();
            }
        });
        JqGame.setSwitchAccountForFloatBallListener(new SwitchAccountForFloatBallListener()
        {
            public void onSwitchAccount()
            {
                PoolProxyChannel.this.logoutListener.onLogoutSuccess();
            }
        });
    }

    public void onDestroy(Activity activity)
    {
        JqGame.onDestroy(activity);
    }

    public void onNewIntent(Activity activity, Intent intent)
    {
        JqGame.onNewIntent(activity, intent);
    }

    public void onPause(Activity activity)
    {
        // Lifecycle calls pass straight through to JqGame with the given Activity.
        JqGame.onPause(activity);
    }

    public void onRestart(Activity activity)
    {
        JqGame.onRestart(activity);
    }

    public void onResume(Activity activity)
    {
        JqGame.onResume(activity);
    }

    public void onStart(Activity activity)
    {
        JqGame.onStart(activity);
    }

    public void onStop(Activity activity)
    {
        JqGame.onStop(activity);
    }

    public void openChannelCenter(Activity activity)
    {
    }

    public void pay(final Activity activity, final PoolPayInfo poolPayInfo)
    {
        // Works in two stages. The order is first created with the framework using the sdkUserId
        // from login, and JqGame is asked to charge it only after creation succeeds. A creation
        // failure goes to payListenter if one is set.
        new PoolPayCreateOrder(poolPayInfo, this.sdkUserId,createPayCreateOrderUrl()).createOrder(activity, new PoolPayOrderListener()
        {
            public void onCreateOrderFailed(String msg)
            {
                if (PoolProxyChannel.this.payListenter != null)
                    PoolProxyChannel.this.payListenter.onPayFailed(poolPayInfo.getCustom(), msg);
            }

            public void onCreateOrderSuccess(PoolPayOrderInfo info)
            {
                PaymentInfo paymentInfo = new PaymentInfo();
                paymentInfo.setOrderAmount(poolPayInfo.getAmount());
                paymentInfo.setSubject(poolPayInfo.getProductName());
                paymentInfo.setRoleName(poolPayInfo.getRoleName());
                // The order's query ID is sent both as the bill number and as extra info, linking
                // the JqGame payment to the created order.
                paymentInfo.setCpBillNo(info.getQueryId());
                paymentInfo.setUid(PoolProxyChannel.this.sdkUserId);
                paymentInfo.setServerId(poolPayInfo.getServerID());
                paymentInfo.setExtraInfo(info.getQueryId());
                paymentInfo.setRemark(poolPayInfo.getOtherInfo());
                paymentInfo.setRoleLevel(poolPayInfo.getRoleLevel());
                paymentInfo.setRoleId(poolPayInfo.getRoleID());
                paymentInfo.setPartyName(mRoleInfo.getPartyName());
                paymentInfo.setServerName(poolPayInfo.getServerName());
                JqGame.pay(activity, paymentInfo, new IResult<String>()
                {
                    public void onFail(String msg)
                    {
                        // JqGame's outcome is forwarded unchanged: failure with the payment's
                        // custom value and message, success with JqGame's result string.
                        payListenter.onPayFailed(poolPayInfo.getCustom(), msg);
                    }

                    public void onSuccess(String result)
                    {
                        payListenter.onPaySuccess(result);
                    }
                });
            }
        });
    }

    public void showExitDialog(Activity activity)
    {
        // Only the exit callback is handled, and it reports code 1 to exitDialogListener.
        JqGame.exit(activity, new OnExitListener()
        {
            public void onExit()
            {
                PoolProxyChannel.this.exitDialogListener.onDialogResult(1, "退出成功");
            }
        });
    }

    public void submitRoleData(Activity activity, PoolRoleInfo poolRoleInfo)
    {
        // The role is stored for pay before the call type is checked. Call types "1", "2" and "3"
        // all commit the same role data. Any other value only stores the role, and a null call
        // type throws at equals.
        this.mRoleInfo = poolRoleInfo;
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setUid(this.sdkUserId);
        roleInfo.setGameServerId(poolRoleInfo.getServerID());
        roleInfo.setRoleId(poolRoleInfo.getRoleID());
        roleInfo.setRoleLev(poolRoleInfo.getRoleLevel());
        roleInfo.setRoleName(poolRoleInfo.getRoleName());
        String callType = poolRoleInfo.getCallType();
        if (callType.equals("2"))
            JqGame.commitRoleInfo(roleInfo);
        else if (callType.equals("1"))
            JqGame.commitRoleInfo(roleInfo);
        else if (callType.equals("3"))
            JqGame.commitRoleInfo(roleInfo);
    }

    public void switchAccount(Activity activity) {
        JqGame.switchAccount();
    }

    public String verifyRealName(Activity activity) {
        // Returns the inherited sdkVerifyRealName as is, without querying JqGame.
        return this.sdkVerifyRealName;
    }
}
