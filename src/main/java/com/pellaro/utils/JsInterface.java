/*
 * Exposes methods to JavaScript in a WebView so page script can save login credentials, open the
 * user center, close the page or switch accounts, open links in a browser, copy text and launch
 * WeChat. The constructor stores its context in a static field, so the static methods use
 * whichever instance was built last. Several methods cast that context to Activity and throw
 * ClassCastException if it is not one.
 */
package com.pellaro.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.view.Noticedialog;

public class JsInterface {
	/**
	 * Static, so each new instance replaces the context seen by every instance and by the static
	 * bridge methods.
	 */
	private static Context mContext;
	private Seference mSeference;

	public JsInterface(Context mContext) {
		this.mContext = mContext;
		mSeference = new Seference(mContext);
	}

	//js调用调用接口，保存账号密码
    @JavascriptInterface
    public void JavaScriptSavepassword(String account, String password,String session) {
        // Credentials go to three places in order: the Seference store, the AppConfig map, then
        // QYTXApi.saveUserToSd.
        mSeference.saveAccount(account,password,session);
        AppConfig.saveMap(account,password,session);
        QYTXApi.saveUserToSd(mContext);
    }

	// js调用跳转到用户中心
	@JavascriptInterface
	public void JavaScriptToJumppassword() {
		Intent intent = new Intent();
		// 读取地址
		intent.putExtra("url",  AppConfig.USERURL);
		intent.setClass(mContext, QytxUserinfoActivity.class);
		mContext.startActivity(intent);
	}

	// 跳转到登录界面
	@JavascriptInterface
	public void JavaScriptToJumpLogin() {
		// With isnopay set and a notice listener registered, the dialog is told "close" and the
		// activity stays open; otherwise the context must be an Activity.
		if(AppConfig.isnopay&&Noticedialog.mNoticeListener!=null){  //如果未支付，则直接关闭。
			Noticedialog.mNoticeListener.onClick("close");
		}else if(mContext!=null){     //否则关闭界面
			((Activity) mContext).finish();
		}
	}

	/**
	 * 切换用户
	 */
	@JavascriptInterface
	public void JavascriptSwitchUser(){
		// While ispay is set switching is refused. Otherwise the host must have registered
		// userlistenerinfo, which receives "logout" before the float is destroyed and the activity
		// finished.
		if(AppConfig.ispay){
			Toast.makeText(mContext, "此处不支持切换账号", Toast.LENGTH_LONG).show();
		}else{
			if(QYTXApi.userlistenerinfo==null){
				Toast.makeText(mContext, "请实现切换账号接口", Toast.LENGTH_LONG).show();
			}else{
				AppConfig.ISACCOUNT=false;
				QYTXApi.userlistenerinfo.onLogout("logout");
				AppConfig.isShow=false;
				FloatManager.destroyFloat();   //切换账号，客户端自行处理，
				((Activity)mContext).finish();
			}
		}
	}

	/**
	 * 调用浏览器打开链接
     */
	@JavascriptInterface
	public void JavascriptGoToout(String addr){
		//用浏览器打开地址为一个链接
		Intent intent = new Intent(Intent.ACTION_VIEW,android.net.Uri.parse(addr));
		// No scheme check is made; if no app handles the URI, startActivity throws
		// ActivityNotFoundException.
		mContext.startActivity(intent);
	}

	/**
	 * Behaves the same as JavascriptGoToout.
	 */
	@JavascriptInterface
	public void JavascriptToDown(String adr){
		//用浏览器打开地址为一个链接
		Intent intent = new Intent(Intent.ACTION_VIEW,android.net.Uri.parse(adr));
		mContext.startActivity(intent);

	}
	/**
	 * 复制到剪切板
	 */
	@JavascriptInterface
	public static void  CopyToClipboard(String num){
		// Uses the text-only setText; the toast shows the copied value back to the user.
		ClipboardManager cbb =(ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
		cbb.setText(num);
		Toast.makeText(mContext,"公众号"+num+"已复制剪切板",Toast.LENGTH_LONG).show();
	}
	/**
	 * 跳转到微信应用
	 * **/
	@JavascriptInterface
	public static void  towxapp(){

		// If this check fails, a toast asks the user to install WeChat instead.
		if(Utils.isWeixinAvilible(mContext)) {
			Intent intent = new Intent();
			// Targets WeChat's launcher activity by explicit component; NEW_TASK lets this start
			// even from a non-Activity context.
			ComponentName componentName  = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");//启动微信
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(componentName);
			mContext.startActivity(intent);

		}else{
			Toast.makeText(mContext, "请安装微信", Toast.LENGTH_LONG).show();
		}
	}



}
