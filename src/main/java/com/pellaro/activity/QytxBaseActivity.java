/*
 * Base screen for the SDK: it drops the title bar before the window is built, and callBack clears
 * AppConfig.ispay and then posts the bill number to QYTXApi.handler as message code 2.
 */
package com.pellaro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Window;

import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;

/**
 * SDK页面的基类：无标题栏；callBack 把支付页的结果交给游戏
 */
public class QytxBaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android accepts window features only before any content is added, so this call comes
		// ahead of super.onCreate and any setContentView in subclasses.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}

	public void callBack(String billno){
		Intent i = new Intent();
		i.putExtra("billno", billno);
		Message message=new Message();
		message.obj=billno;
		message.what=2;
		AppConfig.ispay=false;
		QYTXApi.handler.sendMessage(message);
	}
}
