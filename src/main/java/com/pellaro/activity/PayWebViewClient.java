package com.pellaro.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PayWebViewClient extends WebViewClient{
	
	/** The activity. */
	final QytxPaywebActivity activity;

	/**
	 * Instantiates a new pay web view client.
	 * 
	 * @param activity
	 *            the activity
	 */
	PayWebViewClient(QytxPaywebActivity activity) {
		     this.activity = activity;
	       }
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling makes the WebView stop the load on any certificate error, so such a page is
		// never shown.
		handler.cancel();
		}
	
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// webview启动本地应用解析intent scheme和其他scheme url
		boolean  handled =true;

			if (url.startsWith("intent://")||url.startsWith("alipays://"))
			{
					try {
						activity.externalAppOpened=true;
						Intent mintent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						mintent.addCategory(Intent.CATEGORY_BROWSABLE);
						// Clearing the component and selector leaves only the action, data and
						// browsable category to pick the target app.
						mintent.setComponent(null);
						mintent.setSelector(null);
						activity.startActivityIfNeeded(mintent,-1);
					} catch (Exception e) {
						e.printStackTrace();
	                }
			}
			else if(activity.externalAppOpened)
			{
				view.loadUrl(url);
			}
			else if (url.startsWith("weixin://")) {
				try {
					Intent intent=Intent.parseUri(url,Intent.URI_INTENT_SCHEME);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setComponent(null);
					intent.setSelector(null);
					view.getContext().startActivity(intent);
					} catch (Exception e) {
					Toast.makeText(activity, "请安装微信", Toast.LENGTH_LONG).show();
					e.printStackTrace();
					}						
			}else if(url.startsWith("weixin://")||url.startsWith("http:")||url.startsWith("https:"))
			{
				// The base WebViewClient returns false here, so the WebView loads http and https
				// pages itself.
				handled= super.shouldOverrideUrlLoading(view, url);
			}
			else
			{
				// Any other scheme goes to ACTION_VIEW, and the method still returns true, also when
				// no app handles it.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				try {
					activity.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}

			return handled;
	}


	  }
