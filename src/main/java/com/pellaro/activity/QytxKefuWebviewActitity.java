/*
 * Shows the support page in a WebView with JavaScript on, loading the intent's url or, if there is
 * none, AppConfig.SERVICEURL. The page can ask for an image through openFileChooser, and the
 * picked file goes back through the static uploadCallback, which is then cleared so each request
 * is answered once.
 */
package com.pellaro.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pellaro.config.AppConfig;

/**
 * 客服网页：AppConfig.SERVICEURL，或intent的url
 */
public class QytxKefuWebviewActitity extends QytxBaseActivity {
	public final String TAG = "QytxKefu";
	/**
	 * onActivityResult answers this callback and then clears it.
	 */
	public static ValueCallback<Uri[]> uploadCallback;
	private static final int FILE_CHOOSER = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(this, "qytx_kefu", "layout"));
		WebView webView = (WebView) findViewById(AppConfig.resourceId(this, "qy_kefuwebview", "id"));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new KefuWebChromeClient(this));
		String url = getIntent().getStringExtra("url");
		webView.loadUrl(url == null ? AppConfig.SERVICEURL : url);
	}

	public void openFileChooser() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		// The chooser result comes back with FILE_CHOOSER as its request code.
		startActivityForResult(Intent.createChooser(intent, "选择文件"), FILE_CHOOSER);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == FILE_CHOOSER && uploadCallback != null) {
			// A cancelled pick or missing data gives null, which tells the page that no file was
			// chosen.
			Uri uri = data == null || resultCode != RESULT_OK ? null : data.getData();
			uploadCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
			uploadCallback = null;
		}
	}
}
