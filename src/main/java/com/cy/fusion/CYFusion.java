package com.cy.fusion;

import com.cy.common.CYApi;
import com.cy.common.CyApiListenerInfo;
import com.cy.common.CyExitListener;
import com.cy.common.CyInitListener;
import com.cy.common.CyUserApiListenerInfo;
import com.huosdk.huounion.sdk.IHuoUnionSDKCallback;

/**
 * CY融合层的状态，CYFusion$1 及其回调读写这些字段。
 * 此类不能含匿名类：CYFusion$1 这个名字已被实现类占用。
 */
public class CYFusion {
    public static String is = "0";
    public static boolean init = false;
    public static boolean two = false;
    public static String mzoneName = "";
    // CYApi.login 传入的appid和appkey，CY的登录页用它们请求
    public static int appid;
    public static String appkey = "";
    public static CCSeference seference;
    public static CyInitListener mInITlistener;
    public static CyExitListener mExitlistener;
    public static CyApiListenerInfo mUserlistener;
    public static CyApiListenerInfo mPaylistener;
    public static CyUserApiListenerInfo mlistener;
    public static IHuoUnionSDKCallback mIHuoUnionSDKCallback;

    public static void FusionInit() {
        CYApi.foreign = new CYFusion$1();
    }
}
