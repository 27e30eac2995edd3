/*
 * WebView with JavaScript enabled at construction, built from layout attributes so it can be
 * declared in XML.
 */
package com.sdk.mobile.manager.login.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 协议页面的WebView
 */
public class CucWebView extends WebView {

    public CucWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
