/*
 * Bridges the game-facing QYTXApi to the CYApi channel SDK by installing an anonymous QYTXForeign
 * into QYTXApi.foreign. FusionInit must run before any QYTXApi call reaches this bridge: it stores
 * the channel appid and appkey in static fields, and init, login and payment pass those to CYApi
 * instead of their own appid and appKey arguments. Init, login and payment first go through
 * QYTXFusionRequest to the fusion server and reach CYApi only from its callbacks. The init reply
 * can change iscut, and a value of "1" makes login open QytxLoginActivity instead of the channel
 * login. Lifecycle, exit, account-switch, role-data and logout calls are forwarded straight to
 * CYApi.
 */
package com.pellaro.fusion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cy.common.CYApi;
import com.cy.common.CyApiListenerInfo;
import com.cy.common.CyExitListener;
import com.cy.common.CyInitListener;
import com.cy.common.CyUserApiListenerInfo;
import com.cy.model.CyLoginMessageinfo;
import com.cy.model.CyPaymentInfo;
import com.pellaro.activity.QytxLoginActivity;
import com.pellaro.common.ApiListenerInfo;
import com.pellaro.common.ExitListener;
import com.pellaro.common.InitListener;
import com.pellaro.common.QYTXApi;
import com.pellaro.common.QYTXForeign;
import com.pellaro.common.UserApiListenerInfo;
import com.pellaro.model.PaymentInfo;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class QYTXFusion {
    /**
     * Starts as "0". QYTXFusionRequest.initJson overwrites it with the server's iscut whenever
     * that value is not "0". Only "1" changes login's path.
     */
    public static String iscut="0";
    /**
     * Parsed from the "appid" entry in FusionInit. It is passed as the appid of every CYApi init,
     * login and payment call.
     */
    public static int Qudao_appid=0;
    public static String Qudao_appkey;
    /**
     * Sent as the uid of every CyPaymentInfo. Its default is the empty string, and nothing in this
     * file assigns it.
     */
    public static String Qudao_uid="";
    static JSONObject jsobj=new JSONObject();
    /**
     * Filled from the "ext" member of the login reply by QYTXFusionRequest.loginJson.
     */
    public static String payCallback="";

    /**
     * Throws NullPointerException if "appid" or "appkey" is missing, because of trim(). Throws
     * NumberFormatException if appid is not an integer, so " 1001 " parses to 1001 but "abc"
     * fails.
     */
    public static void FusionInit(HashMap<String,String> hashMap){
        Qudao_appid=Integer.parseInt(hashMap.get("appid").trim());
        Qudao_appkey=hashMap.get("appkey").trim();
        // Each call replaces the previously installed bridge with a new instance.
        QYTXApi.foreign=new QYTXForeign() {
            @Override
            public void initInterface(final Context context, int appid, String appKey, final InitListener listener) {
                // The server request runs first. Its callback, and so CYApi initialisation, fires
                // only when the reply's iscut is "0". Otherwise initJson reports success to the
                // listener directly and CYApi is never initialised.
                QYTXFusionRequest.Request().InitRequest(context, listener, appid, appKey, new  QYTXCallBack() {

                    @Override
                    public void callback(String result) {
                        CYApi.initInterface(context, Qudao_appid, Qudao_appkey, new CyInitListener() {
                            @Override
                            public void Success(String result) {
                                // CYApi's own result text is dropped, and the game listener always
                                // receives the fixed string "success" or "fail".
                                listener.Success("success");
                            }

                            @Override
                            public void fail(String result) {
                                listener.fail("fail");
                            }
                        });
                    }
                });
            }
            @Override
            public void login(final Activity activity, int appid, String appKey, final ApiListenerInfo listener) {
                // With iscut "1" the login screen is started and the listener is not called from
                // this method.
                if(iscut.equals("1")){
                    Log.e("kk13213","132132");
                    Intent intent=new Intent(activity, QytxLoginActivity.class);
                    activity.startActivity(intent);
                }else {
                    CYApi.login(activity, Qudao_appid, Qudao_appkey, new CyApiListenerInfo() {
                        @Override
                        public void onSuccess(Object result) {
                            // This local object shadows the static jsobj field, so each login
                            // builds a fresh payload.
                            JSONObject jsobj=new JSONObject();
                            // The cast expects CYApi to deliver a CyLoginMessageinfo. Any other
                            // type throws ClassCastException.
                            CyLoginMessageinfo cyLoginMessageinfo=(CyLoginMessageinfo) result;
                            try {
                                jsobj.put("uid",cyLoginMessageinfo.getUid());
                                jsobj.put("gametoken",cyLoginMessageinfo.getGametoken());
                                jsobj.put("time",cyLoginMessageinfo.getTime());
                                jsobj.put("sessid",cyLoginMessageinfo.getSessid());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The payload is wrapped as a one-element JSON array string, e.g.
                            // [{"uid":"7",...}]. The game listener gets its result from loginJson,
                            // or a "fail" message, through this request.
                            QYTXFusionRequest.Request().LoginRequest(activity,listener,"["+jsobj.toString()+"]");
                        }
                    });
                }
            }

            // Left empty, so CYApi is not told about onStart.
            @Override
            public void onStart(Activity activity) {

            }

            @Override
            public void onResume(Activity activity) {
                CYApi.onResume(activity);
            }

            @Override
            public void onPause(Activity activity) {
                CYApi.onPause(activity);
            }

            @Override
            public void onstop(Activity activity) {
                CYApi.onstop(activity);
            }

            @Override
            public void onRestart(Activity activity) {
                CYApi.onRestart(activity);
            }

            @Override
            public void onCreate(Activity activity) {
                CYApi.onCreate(activity);
            }

            @Override
            public void onDestroy(Activity activity) {
                CYApi.onDestroy(activity);
            }

            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                CYApi.onActivityResult(activity, requestCode, resultCode, data);
            }

            @Override
            public void payment(final Activity activity, final PaymentInfo paymentInfo, final ApiListenerInfo listener) {

                // The server creates the order first. The callback runs only when the reply's
                // payself is not 1; with payself 1, QytxPymentActivity opens the returned purl
                // instead and CYApi.payment is never reached.
                QYTXFusionRequest.Request().payRequest(activity, paymentInfo, listener,new QYTXCallBack() {
                    @Override
                    public void callback(String url) {
                        // The remaining fields are copied one by one from the game's PaymentInfo
                        // into the channel's CyPaymentInfo.
                        String subject = paymentInfo.getSubject();
                        String istest = paymentInfo.getIstest();
                        String amount = paymentInfo.getAmount();
                        String rolename = paymentInfo.getRolename();
                        String roleid = paymentInfo.getRoleid();
                        String rolelevel = paymentInfo.getRolelevel();
                        String serverid = paymentInfo.getServerid();
                        CyPaymentInfo paymentinfo=new CyPaymentInfo();
                        paymentinfo.setAmount(amount);
                        // The channel credentials replace PaymentInfo's own appid and appKey,
                        // which were only sent to the fusion server.
                        paymentinfo.setAppid(Qudao_appid);
                        paymentinfo.setAppKey(Qudao_appkey);
                        // Despite the parameter name, payJson passes the reply's orderid here. It
                        // is used as both billno and extrainfo.
                        paymentinfo.setBillno(url);
                        paymentinfo.setExtrainfo(url);
                        paymentinfo.setIstest(istest);
                        paymentinfo.setRoleid(roleid);
                        paymentinfo.setRolelevel(rolelevel);
                        paymentinfo.setRolename(rolename);
                        paymentinfo.setServerid(serverid);
                        paymentinfo.setSubject(subject);
                        paymentinfo.setUid(Qudao_uid);
                        // The CYApi payment result is not passed on. The listener given to payment
                        // is called only by payRequest's failure branches.
                        CYApi.payment(activity, paymentinfo, new CyApiListenerInfo() {
                            @Override
                            public void onSuccess(Object result) {
                            }
                        });
                    }
                });
            }

            @Override
            public void setExtData(Context activity, String scene, String roleId, String roleName, String roleLevel, String serverId, String serverName, String gameBalance, String vip, String guild, String createTime, String upgradeTime) {
                CYApi.setExtData(activity, scene, roleId, roleName, roleLevel, serverId, serverName, gameBalance, vip, guild, createTime, upgradeTime);
            }
            @Override
            public void switchAccount() {
                CYApi.switchAccount();
            }
            @Override
            public void exit(Activity activity, final ExitListener listener) {
                // Exit results are relayed with the channel's strings unchanged.
                CYApi.exit(activity, new CyExitListener() {
                    @Override
                    public void ExitSuccess(String result) {
                        listener.ExitSuccess(result);
                    }
                    @Override
                    public void fail(String result) {
                        listener.fail(result);
                    }
                });
            }

            @Override
            public void onNewIntent(Intent intent) {
                CYApi.onNewIntent(intent);
            }

            @Override
            public void setUserListener(final UserApiListenerInfo listener) {
                // Only onLogout is overridden. It runs the base behaviour first and then notifies
                // the game listener with the same result object.
                CYApi.setUserListener(new CyUserApiListenerInfo(){
                    @Override
                    public void onLogout(Object result) {
                        super.onLogout(result);
                        listener.onLogout(result);
                    }
                });
            }
        };
    }


    /**
     * Matches an optional sign followed by zero or more digits. So "-12" and "+7" match and "12a"
     * does not; because digits are optional, "", "+" and "-" also match.
     */
    public static boolean isInteger(String str){
        return Pattern.compile("^[-\\+]?[\\d]*$").matcher(str).matches();
    }
}
