/*
 * Shows a dialog holding a WebView that loads the given URL with JavaScript enabled and a
 * JsInterface exposed to its pages. AppConfig.isnopay stays true while the dialog is in use: the
 * constructor sets it, and either cancelling or tapping the back image clears it. The back tap
 * reports "back" to a listener kept in a static field. Because of that, the listener from the most
 * recently constructed dialog receives clicks from every instance.
 */
package com.pellaro.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pellaro.config.AppConfig;
import com.pellaro.utils.JsInterface;

public class Noticedialog extends Dialog implements View.OnClickListener{
	public View mView;
	public Context mContext;
	public String mUrl;
	public ImageView mImageview;
	public WebView mWebvView;
	/**
	 * Each constructor call overwrites this static field, so only the newest listener is kept.
	 */
	public static NoticeListener mNoticeListener;
	
	public Noticedialog(Context context,
			int theme,String mUrl, NoticeListener mNoticeListener) {
		super(context, theme);
		this.mContext= context;
		this.mUrl=mUrl;
		Noticedialog.mNoticeListener=mNoticeListener;
		AppConfig.isnopay=true;
		mView = LayoutInflater.from(mContext).inflate(AppConfig.resourceId(mContext, "qyuserinfo", "layout"), null);
		// Cancelling does not go through the back image's click handler, so the flag has to be
		// reset here as well.
		setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				AppConfig.isnopay=false;
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mView);
		mImageview = ((ImageView) findViewById(AppConfig.resourceId(this.mContext, "iphoneback", "id")));
	    mWebvView = (WebView)findViewById(AppConfig.resourceId(this.mContext, "webview", "id"));
	    mWebvView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		mWebvView.setVerticalScrollBarEnabled(false);
		mWebvView.getSettings().setSupportZoom(false);
		mWebvView.getSettings().setSaveFormData(false);
		mWebvView.getSettings().setSavePassword(false);
		mWebvView.getSettings().setJavaScriptEnabled(true);
		mWebvView.getSettings().setBuiltInZoomControls(false);
		mWebvView.getSettings().setJavaScriptEnabled(true);
		mWebvView.getSettings().setSupportZoom(false);
		// Pages loaded in this WebView can call JsInterface's exposed methods through the global
		// JavaScript object AndroidWebView.
		mWebvView.addJavascriptInterface(new JsInterface(mContext),
				"AndroidWebView");
		mWebvView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//会打开新的窗口
		mWebvView.requestFocus(View.FOCUS_DOWN);
		mWebvView.loadUrl(mUrl);
		mImageview.setOnClickListener(this);
	}

	public static interface NoticeListener{
		public void onClick(String position);
	}


	@Override
	public void onClick(View v) {
		// Reports "back" but does not dismiss the dialog, so closing it is left to the listener.
		// The flag is still cleared here.
		mNoticeListener.onClick("back");
		AppConfig.isnopay=false;
	}
}
