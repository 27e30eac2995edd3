/*
 * Sends the fusion init, login and payment requests through QySDK and turns each JSON reply into
 * AppConfig values, listener calls or a continuation callback. Request() returns one shared
 * instance, and each request method returns that same instance. A reply is handled only when it is
 * non-empty, parses as JSON and has "result" true; its "data" member is a string that is parsed
 * again as JSON. A JSONException is printed and ends handling without any listener call. Login and
 * payment report failures through listener.onSuccess, with a "fail" result or message, rather than
 * a separate failure method.
 */
package com.pellaro.fusion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pellaro.activity.QytxPymentActivity;
import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.common.ApiListenerInfo;
import com.pellaro.common.InitListener;
import com.pellaro.config.AppConfig;
import com.pellaro.httpnew.CallBackString;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.model.PaymentInfo;
import com.pellaro.sdk.QySDK;
import com.pellaro.utils.Seference;
import com.pellaro.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class QYTXFusionRequest {
	/**
	 * Saves token, sessid and fpwd to AppConfig before choosing a path. If iscut is missing,
	 * optString gives "", which is not "0", so the else branch runs and QYTXFusion.iscut becomes
	 * "".
	 */
	private void initJson(JSONObject jsonobj,QYTXCallBack callback,final InitListener listener) throws JSONException{
		// The inner parse throws JSONException when "data" is absent or not JSON text. InitRequest
		// prints that exception and does not call the listener.
		JSONObject json=new JSONObject(jsonobj.optString("data"));
		
		// These AppConfig values are set before either branch, so they are present even when the
		// callback is skipped.
		AppConfig.Token=json.optString("token");
		AppConfig.Sessid=json.optString("sessid");
		AppConfig.FPWD=json.optString("fpwd");
		if(json.optString("iscut").equals("0")){
			callback.callback("success");
		}else{
			listener.Success("success");
			QYTXFusion.iscut=json.optString("iscut");
		}
	}
	
	private void  loginJson(JSONObject jsonobj,ApiListenerInfo listener,Context context) throws JSONException{
		JSONObject json=new JSONObject(jsonobj.optString("data"));
		// The login reply's fields go into static AppConfig values used elsewhere in the program.
		// gametoken is assigned again a few lines below with the same value.
		AppConfig.gametoken = json.optString("gametoken");
		AppConfig.uid = json.optString("uid") ;
		AppConfig.userName = json.optString("uname");
		AppConfig.USERURL = json.optString("userurl") ;
		AppConfig.ORDERURL = json.optString("orderurl") ;
		AppConfig.TUIJIANURL = json.optString("tuijian") ;
		AppConfig.gametoken = json.optString("gametoken") ;
		AppConfig.SERVICEURL = json.optString("service") ;
		QYTXFusion.payCallback=json.optString("ext");
		
	try {
			// The identity prompt opens only when is_notice is 1 and valid is neither empty nor
			// "false". The valid string itself becomes the page url.
			if (json.optInt("is_notice") == 1) {
				if (!json.optString("valid").equals("")) {
					if (!json.optString("valid").equals("false")) {
						// 提醒用户激活身份
						Intent intent_userinfo = new Intent();
						// NEW_TASK lets startActivity work even when the context is not an
						// Activity.
						intent_userinfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent_userinfo.putExtra("url", json.optString("valid"));
						intent_userinfo.setClass(context, QytxUserinfoActivity.class);
						context.startActivity(intent_userinfo);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Saves the account name, password and uid, plus gameurl under the "gameuser" preference
		// group, before success is reported.
		Seference se= new Seference(context);
		se.saveAccount(json.optString("uname"),
				json.optString("pwd"),json.optString("uid"));
		se.savePreferenceData("gameuser","gameurl", json.optString("gameurl"));
		// The success result is built from the fusion reply, not from the channel's login data.
		LoginMessageinfo loginMessageinfo=new LoginMessageinfo();
		loginMessageinfo.setResult("success");
		loginMessageinfo.setMsg("登录成功");
		loginMessageinfo.setGametoken(json.optString("gametoken"));
		loginMessageinfo.setSessid(json.optString("sessid"));
		loginMessageinfo.setUid(json.optString("uid"));
		loginMessageinfo.setTime(json.optString("time"));
		listener.onSuccess(loginMessageinfo);
	}
	
	/**
	 * With payself 1, purl opens in QytxPymentActivity and the callback is not called. For any
	 * other value, including a missing payself read as 0, the orderid goes to the callback. The
	 * context must be an Activity, or the cast throws ClassCastException.
	 */
	private void payJson(Context context,JSONObject jsonobj,PaymentInfo paymentInfo,QYTXCallBack callback) throws JSONException{
		JSONObject json = new JSONObject(jsonobj.optString("data"));
		Log.e("kkk","1");
		if (json.optInt("payself") == 1) {
			Log.e("kkk","2");
			Intent intent_pay = new Intent((Activity) context,QytxPymentActivity.class);
			intent_pay.putExtra("url", json.optString("purl"));
			((Activity) context).startActivity(intent_pay);
		} else {
			Log.e("kkk","3");
			callback.callback(json.optString("orderid"));
			
		}
		Log.e("kkk","4");
	} 
	
	/**
	 * Created once when the class loads and shared by every caller of Request().
	 */
	private static QYTXFusionRequest fr=new QYTXFusionRequest();
	
	public static QYTXFusionRequest Request(){
		return fr;
	}
	/*
	 * 初始化方法
	 * */
	public QYTXFusionRequest InitRequest(final Context context,final InitListener listener,int appid, String appKey,final QYTXCallBack callback){
		// Channel agent information from Utils.getAgent is sent with the app credentials.
		QySDK.get().startFusionInit(context, appid, appKey, Utils.getAgent(context), new CallBackString() {
			@Override
			public void onFailure(int errno, String strMsg) {
				listener.fail("fail");
			}

			@Override
			public void onResponse(String strContent) {
				// An empty reply counts as failure. Only a reply whose "result" is true continues
				// to initJson.
				if(strContent.equals("")){
					listener.fail("fail");
				}else{
					JSONObject jsobj;
					try {
						jsobj = new JSONObject(strContent);
						if(jsobj.optBoolean("result")){
							initJson(jsobj, callback, listener);
						}else{
							listener.fail("fail");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
		return fr;
	}
	
	/*
	 * 登录方法
	 * */
	public QYTXFusionRequest LoginRequest(final Context context,final ApiListenerInfo listener,String userinfo){
		// Uses AppConfig.appId and appKey, not the channel values. userinfo is the bracket-wrapped
		// JSON array string built by QYTXFusion's login.
		QySDK.get().startFusionLogin(context,AppConfig.appId,AppConfig.appKey,Utils.getAgent(context),userinfo,new CallBackString() {
			@Override
			public void onFailure(int errno, String strMsg) {
				// A network failure is reported as a LoginMessageinfo with result "fail",
				// delivered through onSuccess.
				LoginMessageinfo loginMessageinfo=new LoginMessageinfo();
				loginMessageinfo.setResult("fail");
				loginMessageinfo.setMsg("登录失败");
				listener.onSuccess(loginMessageinfo);
			}

			@Override
			public void onResponse(String strContent) {
				if(strContent.equals("")){
					LoginMessageinfo loginMessageinfo=new LoginMessageinfo();
					loginMessageinfo.setResult("fail");
					loginMessageinfo.setMsg("登录失败");
					listener.onSuccess(loginMessageinfo);	
				}else {
					JSONObject jsobj;
					try {
						jsobj = new JSONObject(strContent);
						if(jsobj.optBoolean("result")){
							loginJson(jsobj, listener, context);
						}else{
							LoginMessageinfo loginMessageinfo=new LoginMessageinfo();
							loginMessageinfo.setResult("fail");
							loginMessageinfo.setMsg("登录失败");
							listener.onSuccess(loginMessageinfo);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
		return fr;
	}
	
	
	/*
	 * 充值方法
	 * 接口内容为{purl:,orderid:,payself:}
	 * */
	public QYTXFusionRequest payRequest(final Context context,final PaymentInfo paymentInfo,final ApiListenerInfo listener,final QYTXCallBack callback){
		// Sends the game's own PaymentInfo values, including its appid, appKey, billno and
		// extrainfo. The callback is expected to build the channel order from the reply.
		QySDK.get().startFusionPay(context,paymentInfo.getAppid(),paymentInfo.getAppKey(),Utils.getAgent(context),"",
				paymentInfo.getBillno(),paymentInfo.getAmount(),paymentInfo.getExtrainfo(),paymentInfo.getServerid(),paymentInfo.getIstest(),paymentInfo.getRolename(),paymentInfo.getRolelevel(),paymentInfo.getRoleid(),new CallBackString() {
			@Override
			public void onFailure(int errno, String strMsg) {
				// Payment failures are signalled by passing the string "fail" to onSuccess.
				listener.onSuccess("fail");
			}

			@Override
			public void onResponse(String strContent) {

				if(!strContent.equals("")){
					JSONObject jsobj = null;
					try {
						jsobj = new JSONObject(strContent);
						if(jsobj.optBoolean("result")){
							payJson(context, jsobj, paymentInfo,callback);
						}else{
							listener.onSuccess("fail");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					listener.onSuccess("fail");
				}
			}
		});
		return fr;
	}

}
