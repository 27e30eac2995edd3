package com.pellaro.activity;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PayWebChromeClient extends WebChromeClient{
	
	/** The activity. */
	final QytxPaywebActivity activity;

	/**
	 * Instantiates a new pay web chrome client.
	 * 
	 * @param activity
	 *            the activity
	 */
	PayWebChromeClient(QytxPaywebActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Progress can reach 100 more than once per page or redirect, so what=22 may be sent
		// several times.
		if (newProgress == 100){
				 Message msg=new Message();
				     msg.what=22;
				       activity.mHandler.sendMessage(msg);
		     }
	        }
	  }
