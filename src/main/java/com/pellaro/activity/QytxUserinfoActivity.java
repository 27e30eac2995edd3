/*
 * Shows a web page, such as the user center, in a WebView whose URL comes from the launching
 * intent's "url" extra. JavaScript is on and a JsInterface is exposed to page scripts as
 * AndroidWebView, and the back view just finishes the activity.
 */
package com.pellaro.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pellaro.config.AppConfig;
import com.pellaro.utils.JsInterface;

/**
 * 用户中心等网页，页面通过 AndroidWebView 调用 JsInterface
 */
public class QytxUserinfoActivity extends QytxBaseActivity {
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(this, "qyuserinfo", "layout"));
		mWebView = (WebView) findViewById(AppConfig.resourceId(this, "webview", "id"));
		mWebView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to an external browser.
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.addJavascriptInterface(new JsInterface(this), "AndroidWebView");
		mWebView.loadUrl(getIntent().getStringExtra("url"));
		findViewById(AppConfig.resourceId(this, "iphoneback", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
