/*
 * Robolectric tests open the operator login's agreement page with a url and a UiConfig. They check
 * that the url loads into cuc_webview and that the config's bar settings choose between a
 * translucent status bar with the web view fitting system windows and a full-screen window without
 * it.
 */
package com.sdk.mobile.manager.login.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;
import com.sdk.mobile.manager.login.manager.UiConfig;
import com.sdk.mobile.manager.login.manager.ViewManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CucWebViewActivityTest {

    /**
     * Every test loads the same url, so only the UiConfig differs between cases.
     */
    private CucWebViewActivity open(UiConfig config) {
        Intent intent = new Intent().putExtra("url", "https://protocol.example/terms").putExtra("uiConfig", config);
        return Robolectric.buildActivity(CucWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsUrlWithSystemBarAndTranslucentBar() {
        UiConfig config = new UiConfig();
        config.setNavigationBar(new NavigationBar(1, 2, 16, 3, "协议", true, true, true, false));
        ViewManager vm = new ViewManager();
        vm.setViewsVisibility(Collections.singletonMap("logo", 0));
        List<ViewManager> managers = new ArrayList<>();
        managers.add(vm);
        config.setViewManagers(managers);
        config.setLogo(new Logo());
        CucWebViewActivity a = open(config);
        CucWebView web = a.findViewById(com.ldsgj.jq.R.id.cuc_webview);
        assertEquals("https://protocol.example/terms", shadowOf(web).getLastLoadedUrl());
        // The window flags are read after setup, once the activity has applied the config.
        int flags = a.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With the translucent status bar, the web view fits system windows so its content stays
        // clear of the bar.
        assertTrue(web.getFitsSystemWindows());
    }

    @Test
    public void fullScreenWithoutSystemBarAdapter() {
        // This config yields a full-screen window with no translucent status bar, and the web view
        // does not fit system windows.
        UiConfig config = new UiConfig("稍等", false, true, false);
        config.setNavigationBar(new NavigationBar(1, 2, 16, 3, false, false, false, true));
        CucWebViewActivity a = open(config);
        int flags = a.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        assertFalse(a.findViewById(com.ldsgj.jq.R.id.cuc_webview).getFitsSystemWindows());
    }
}
