package com.pellaro.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Chrome client of the kefu web view activity. */
class KefuWebChromeClient extends WebChromeClient{
	
	/** The activity. */
	final QytxKefuWebviewActitity activity;

	/**
	 * Instantiates a new kefu web chrome client.
	 * 
	 */
	KefuWebChromeClient(QytxKefuWebviewActitity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Returning true means this dialog owns the JsResult; each button resolves it with confirm or
	 * cancel, and so does dismissing the dialog, so the page script can continue.
	 */
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {


		new AlertDialog.Builder(activity)
		
		.setTitle("提示窗")
				.setMessage(message)
				.setPositiveButton("确定",
						new AlertDialog.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								result.confirm();

							}
						})
				.setNeutralButton("取消",
						new AlertDialog.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								result.cancel();

							}
						}).setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								result.cancel();
							}
						}).setCancelable(true).create().show();


		
		return true;
	}

	
	/**
	 * The callback is stored in the static uploadCallback before the chooser opens because the
	 * picked files arrive later; returning true obliges that callback to be invoked eventually.
	 */
	@Override
	public boolean onShowFileChooser(
			WebView webView, ValueCallback<Uri[]> filePathCallback,
			WebChromeClient.FileChooserParams fileChooserParams) {
		Log.i(this.activity.TAG, "openFileChooser 5.0+");
		QytxKefuWebviewActitity.uploadCallback = filePathCallback;

		this.activity.openFileChooser();
		return true;
	}




}
