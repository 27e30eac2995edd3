/*
 * Application subclass that runs the CYApplication setup and then loads key/value settings from
 * what Files.QYTXJM returns for "qytx.config". It publishes the agent value to Utils.ver and hands
 * the whole map to QYTXFusion.FusionInit. The other overrides only call super and log.
 */
package com.pellaro.common;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.cy.common.CYApplication;
import com.pellaro.fusion.QYTXFusion;
import com.pellaro.utils.Files;
import com.pellaro.utils.Utils;

import java.util.HashMap;

public class QYTXApplication extends CYApplication {
	private HashMap<String, String> map = new HashMap<String, String>();
	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		Log.i("kk", "QYTXApplication---attachBaseContext");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.i("kk", "QYTXApplication---onConfigurationChanged");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("kk", "QYTXApplication---onCreate");
		// appinit must run first because it replaces map, the object FusionInit then receives.
		appinit();
        QYTXFusion.FusionInit(map);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Log.i("kk", "QYTXApplication---onLowMemory");
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		Log.i("kk", "QYTXApplication----onTerminate");
	}
//初始化参数
	private void appinit() {
		// Newline and colon are passed as the line and key/value separators. A missing agent key
		// makes trim throw NullPointerException during onCreate.
		map = Files.StringToMap(
				Files.QYTXJM(this.getApplicationContext(), "qytx.config"),
				"\n", ":");
		Utils.ver=map.get("agent").trim();
		Log.e("kk--游戏名称", map.get("appname"));
	}



}
