/*
 * Shows a web page for the URL in the launching intent and styles the window from a UiConfig sent
 * with it. onCreate calls initViews, which inflates a layout found by name, attaches default
 * WebView clients, reads the "url" and "uiConfig" extras, applies window flags from the config and
 * then loads the URL.
 */
package com.sdk.mobile.manager.login.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.sdk.base.framework.util.res.ResourceHelper;
import com.sdk.base.framework.util.ui.SystemBarHelper;
import com.sdk.mobile.manager.login.manager.UiConfig;

/**
 * 协议内容展示界面
 */
public class CucWebViewActivity extends Activity {

    private CucWebView webView;
    private UiConfig uiConfig;

    private void initViews() {
        setContentView(ResourceHelper.getResourceId(this,"layout","activity_cuc_web_view"));

        webView = findViewById(ResourceHelper.getResourceId(this,"id","cuc_webview"));
        // A plain WebViewClient keeps clicked links loading inside this WebView instead of opening
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");

        // The intent must carry a UiConfig under this key, because applyWindowFlags reads it
        // without a null check.
        uiConfig = (UiConfig) intent.getSerializableExtra("uiConfig");

        applyWindowFlags();

        webView.loadUrl(url);
    }

    private void applyWindowFlags() {
        if (uiConfig.isAdapterSystemBar()) {
            SystemBarHelper.adaptSystemBar(this);
        }

        if (uiConfig.getNavigationBar() != null && uiConfig.getNavigationBar().isSystemBarTransparent()) {
            // Translucent status is requested only on API 19 (KITKAT) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        if (uiConfig.getNavigationBar() != null && uiConfig.getNavigationBar().isFullScreen()) {
            // setFlags with the same value and mask turns FLAG_FULLSCREEN on and leaves the other
            // window flags unchanged.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
