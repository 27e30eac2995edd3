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

/**
 * Channel adapter that maps the PoolProxy callbacks onto JqGame SDK calls.
 */
public class PoolProxyChannel extends PoolProxy {

    private static PoolProxyChannel instance;
    private Activity mContext;
    private PoolRoleInfo mRoleInfo;

    PoolProxyChannel(){

    }

    /**
     * The confirm button reports 1 to exitDialogListener and the cancel button reports -1.
     */
    private void exitDialog(final Activity paramActivity)
    {
        final AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramActivity);
        localBuilder.setTitle("确定要退出游戏吗？");
        localBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface paramDialogInterface, int paramInt)
            {
                exitDialogListener.onDialogResult(1, "退出成功");
            }
        });
        localBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface paramDialogInterface, int paramInt)
            {
                exitDialogListener.onDialogResult(-1, "取消退出");
            }
        });
        localBuilder.show();
    }

    /**
     * Created lazily and only once; the lock is taken only while instance is still null.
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
     * Stores the channel uid as sdkUserId before the server check, because pay and submitRoleData
     * send this value later. The timestamp is epoch milliseconds written as a decimal string.
     */
    private void loginCheck(LoginInfo paramLoginInfo)
    {
        this.sdkUserId = paramLoginInfo.getUid();
        Log.e("uid",sdkUserId);
        PoolLoginInfo localPoolLoginInfo = createLoginInfo();
        localPoolLoginInfo.setToken(paramLoginInfo.getToken());
        localPoolLoginInfo.setTimestamp(System.currentTimeMillis() + "");
        localPoolLoginInfo.setOpenId(paramLoginInfo.getUid());
        localPoolLoginInfo.setCustom(this.loginCustomString);
        localPoolLoginInfo.setUserName("");
        new PoolLoginChecker(localPoolLoginInfo, loginListener).startCheck();
    }

    public void getChannelParams()
    {
    }

    public boolean hasChannelCenter(Activity paramActivity)
    {
        return false;
    }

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

    public void login(Activity paramActivity, String paramString)
    {
        // Stored before the SDK call so that loginCheck can pass it on. A failed login notifies no
        // listener.
        this.loginCustomString = paramString;
        JqGame.login(paramActivity, new IResult<LoginInfo>()
        {
            public void onFail(String paramString)
            {
            }

            public void onSuccess(LoginInfo paramLoginInfo)
            {
                loginCheck(paramLoginInfo);
            }
        });
    }

    public void logout(Activity paramActivity)
    {
        // logoutListener is notified only after JqGame.logout returns, and only when one is set.
        JqGame.logout();
        if (this.logoutListener != null)
            this.logoutListener.onLogoutSuccess();
    }

    public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
        // Passes the Activity saved in onCreate, so onCreate must run before any result arrives.
        JqGame.onActivityResult(this.mContext, paramInt1, paramInt2, paramIntent);
    }

    public void onConfigurationChanged(Configuration paramConfiguration)
    {
    }

    public void onCreate(Activity paramActivity)
    {
        this.mContext = paramActivity;
        // hasInit is set before the asynchronous JqGame init result comes back. That result is
        // reported as 11 on success and -11 on failure.
        PoolSdkHelper.hasInit = true;
        JqGame.onCreate(paramActivity);
        JqGame.init(paramActivity, new IResult<String>()
        {
            public void onFail(String paramString)
            {
                callBackListener.poolSdkCallBack(-11, "初始化失败");
            }

            public void onSuccess(String paramString)
            {
                callBackListener.poolSdkCallBack(11, "初始化成功");
            }
        });
        // The SDK's account switch and its float-ball switch both reach the game as a logout.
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

    public void onDestroy(Activity paramActivity)
    {
        JqGame.onDestroy(paramActivity);
    }

    public void onNewIntent(Activity paramActivity, Intent paramIntent)
    {
        JqGame.onNewIntent(paramActivity, paramIntent);
    }

    public void onPause(Activity paramActivity)
    {
        JqGame.onPause(paramActivity);
    }

    public void onRestart(Activity paramActivity)
    {
        JqGame.onRestart(paramActivity);
    }

    public void onResume(Activity paramActivity)
    {
        JqGame.onResume(paramActivity);
    }

    public void onStart(Activity paramActivity)
    {
        JqGame.onStart(paramActivity);
    }

    public void onStop(Activity paramActivity)
    {
        JqGame.onStop(paramActivity);
    }

    public void openChannelCenter(Activity paramActivity)
    {
    }

    public void pay(final Activity paramActivity, final PoolPayInfo poolPayInfo)
    {
        // The order is created on the game server first. JqGame.pay starts only after that
        // succeeds, and the returned query id is used as both the bill number and the extra info.
        new PoolPayCreateOrder(poolPayInfo, this.sdkUserId,createPayCreateOrderUrl()).createOrder(paramActivity, new PoolPayOrderListener()
        {
            public void onCreateOrderFailed(String paramString)
            {
                if (PoolProxyChannel.this.payListenter != null)
                    PoolProxyChannel.this.payListenter.onPayFailed(poolPayInfo.getCustom(), paramString);
            }

            public void onCreateOrderSuccess(PoolPayOrderInfo info)
            {
                PaymentInfo localPaymentInfo = new PaymentInfo();
                localPaymentInfo.setOrderAmount(poolPayInfo.getAmount());
                localPaymentInfo.setSubject(poolPayInfo.getProductName());
                localPaymentInfo.setRoleName(poolPayInfo.getRoleName());
                localPaymentInfo.setCpBillNo(info.getQueryId());
                localPaymentInfo.setUid(PoolProxyChannel.this.sdkUserId);
                localPaymentInfo.setServerId(poolPayInfo.getServerID());
                localPaymentInfo.setExtraInfo(info.getQueryId());
                localPaymentInfo.setRemark(poolPayInfo.getOtherInfo());
                localPaymentInfo.setRoleLevel(poolPayInfo.getRoleLevel());
                localPaymentInfo.setRoleId(poolPayInfo.getRoleID());
                // The party name comes from the last role passed to submitRoleData, so a role must
                // be submitted before paying.
                localPaymentInfo.setPartyName(mRoleInfo.getPartyName());
                localPaymentInfo.setServerName(poolPayInfo.getServerName());
                JqGame.pay(paramActivity, localPaymentInfo, new IResult<String>()
                {
                    public void onFail(String paramString)
                    {
                        payListenter.onPayFailed(poolPayInfo.getCustom(), paramString);
                    }

                    public void onSuccess(String paramString)
                    {
                        payListenter.onPaySuccess(paramString);
                    }
                });
            }
        });
    }

    public void showExitDialog(Activity paramActivity)
    {
        // The SDK shows its own exit flow; only a confirmed exit is reported, with code 1.
        JqGame.exit(paramActivity, new OnExitListener()
        {
            public void onExit()
            {
                PoolProxyChannel.this.exitDialogListener.onDialogResult(1, "退出成功");
            }
        });
    }

    public void submitRoleData(Activity paramActivity, PoolRoleInfo paramPoolRoleInfo)
    {
        // The role is kept for later payments. Call types "1", "2" and "3" all commit the same
        // role info, and any other type commits nothing.
        this.mRoleInfo = paramPoolRoleInfo;
        RoleInfo localRoleInfo = new RoleInfo();
        localRoleInfo.setUid(this.sdkUserId);
        localRoleInfo.setGameServerId(paramPoolRoleInfo.getServerID());
        localRoleInfo.setRoleId(paramPoolRoleInfo.getRoleID());
        localRoleInfo.setRoleLev(paramPoolRoleInfo.getRoleLevel());
        localRoleInfo.setRoleName(paramPoolRoleInfo.getRoleName());
        String str = paramPoolRoleInfo.getCallType();
        if (str.equals("2"))
            JqGame.commitRoleInfo(localRoleInfo);
        else if (str.equals("1"))
            JqGame.commitRoleInfo(localRoleInfo);
        else if (str.equals("3"))
            JqGame.commitRoleInfo(localRoleInfo);
    }

    public void switchAccount(Activity paramActivity) {
        JqGame.switchAccount();
    }

    public String verifyRealName(Activity paramActivity) {
        // Returns the value held by the base class without any SDK call.
        return this.sdkVerifyRealName;
    }
}
