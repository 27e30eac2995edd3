package com.pellaro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * SDK页面的基类：无标题栏
 */
public class QytxBaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}
}
