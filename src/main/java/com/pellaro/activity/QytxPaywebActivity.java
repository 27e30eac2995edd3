/*
 * Loads the intent's url in a WebView with JavaScript on and shows a progress view until message
 * 22 hides it. Both web clients receive this activity, whose public mHandler and externalAppOpened
 * they can reach.
 */
package com.pellaro.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import com.pellaro.config.AppConfig;

/**
 * 支付网页；页面加载完（22）时隐藏进度条
 */
public class QytxPaywebActivity extends QytxBaseActivity {
	public boolean externalAppOpened = false;
	private View mProgress;

	/**
	 * Created while the activity is built, so the handler runs its messages on the main thread.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 22) {
				// mProgress is set in onCreate, so message 22 must not arrive before onCreate has
				// run.
				mProgress.setVisibility(View.GONE);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(this, "qytx_payweb", "layout"));
		mProgress = findViewById(AppConfig.resourceId(this, "qy_payprogress", "id"));
		WebView webView = (WebView) findViewById(AppConfig.resourceId(this, "qy_paywebview", "id"));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PayWebViewClient(this));
		webView.setWebChromeClient(new PayWebChromeClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
