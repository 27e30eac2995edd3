/*
 * Builds a UiConfig with a navigation bar and two custom protocol links. It opens
 * CucWebViewActivity with the first link as "url" and the config as "uiConfig". It then prints the
 * URL the page's WebView last loaded, the window's flags in hex and whether the WebView fits
 * system windows. Unlike the other examples it needs no SdkTestBase.
 */
package com.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.ldsgj.jq.R;
import com.sdk.mobile.manager.login.manager.UiConfig;
import com.sdk.mobile.manager.login.views.CucWebViewActivity;
import com.sdk.mobile.manager.login.views.NavigationBar;
import com.sdk.mobile.manager.login.views.Protocol;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login SDK opening its protocol page with a URL and a UiConfig; prints what the page shows.
 *   mvn -q test -Dtest=ProtocolPageExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolPageExample {
    @Test
    public void run() {
        UiConfig config = new UiConfig();
        config.setNavigationBar(new NavigationBar(0xff3366ff, 0, 16, 0xffffffff, "服务协议", true, true, true, false));
        config.setProtocol(new Protocol(10, 0xff333333, 12, "p1", "https://protocol.example/p1", "p2", "https://protocol.example/p2"));
        // The first protocol's link is passed as url, so the printed loaded URL can be checked
        // against it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CucWebViewActivity.class)
                .putExtra("url", config.getProtocol().getCustomProtocol1_Link()).putExtra("uiConfig", config);
        CucWebViewActivity page = Robolectric.buildActivity(CucWebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.cuc_webview);
        // Flags are printed in hex so that individual window flag bits can be read off.
        System.out.println("== protocol page shows " + shadowOf(web).getLastLoadedUrl()
                + ", window flags 0x" + Integer.toHexString(page.getWindow().getAttributes().flags)
                + ", content fits system windows " + web.getFitsSystemWindows());
    }
}
