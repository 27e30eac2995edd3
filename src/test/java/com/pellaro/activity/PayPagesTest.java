/*
 * Robolectric tests open the pay page with an amount of 6, a bill number, a subject and a role id,
 * then tap each of the five channels in its grid and check where each one leads. The outcomes are
 * an in-app pay web page, a billing call, a confirmation dialog or a refusal toast. Results reach
 * the test through the static listener in QYTXApi.apiListenerInfo, collected in heard, and through
 * toasts and printed billing lines. Further tests build the pay web page and the customer service
 * page directly to check link routing, SSL errors, progress, JS alerts and the file chooser, and
 * one test checks PaymethodAdapter's icons.
 */
package com.pellaro.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import com.ldsgj.jq.SdkTestBase;
import com.pellaro.adapter.PaymethodAdapter;
import com.pellaro.common.ApiListenerInfo;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.model.PayData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.billing.Billing;

@RunWith(RobolectricTestRunner.class)
public class PayPagesTest extends SdkTestBase {
    /**
     * Every result the page passes to the listener, in arrival order, so tests can compare it with
     * whole lists such as ["close"].
     */
    private final List<Object> heard = new ArrayList<>();
    private QytxPaymentActivity page;
    private GridView grid;

    @Before
    public void openPayPage() {
        // AppConfig fields are static, so they are set before the page is built and keep their
        // values into later tests unless reset.
        AppConfig.appId = 100;
        AppConfig.appKey = "key100";
        // A fresh listener is installed for each test so that reports from earlier tests never
        // reach this test's heard list.
        QYTXApi.apiListenerInfo = new ApiListenerInfo() {
            @Override
            public void onSuccess(Object result) {
                heard.add(result);
            }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QytxPaymentActivity.class)
                .putExtra("amount", "6").putExtra("billno", "B1").putExtra("subject", "元宝").putExtra("roleid", "r1");
        // setup() runs create, start and resume, but the channel list arrives later, so the wait
        // below must pass before any tap.
        page = Robolectric.buildActivity(QytxPaymentActivity.class, intent).setup().get();
        grid = page.findViewById(AppConfig.resourceId(page, "qy_paygrid", "id"));
        waitFor(() -> grid.getAdapter() != null);
    }

    private void tap(int position) {
        // No row view is passed, and the id equals the position, so the page's item click handler
        // can only act on the position.
        grid.performItemClick(null, position, position);
    }

    private int icon(View row) {
        // Compares icons by the drawable resource the payimage background was created from, not by
        // pixels.
        return shadowOf(row.findViewById(AppConfig.resourceId(page, "payimage", "id")).getBackground()).getCreatedFromResId();
    }

    @Test
    public void gridShowsChannelsWithTheirIcons() {
        assertEquals(5, grid.getAdapter().getCount());
        // A null convertView and a fresh parent force the adapter to inflate a new row for each
        // position checked.
        View alipay = grid.getAdapter().getView(0, null, new FrameLayout(page));
        assertEquals(AppConfig.resourceId(page, "qytx_alipay", "drawable"), icon(alipay));
        View platform = grid.getAdapter().getView(2, null, new FrameLayout(page));
        assertEquals(AppConfig.resourceId(page, "qytx_ptb", "drawable"), icon(platform));
        assertEquals(AppConfig.resourceId(page, "qytx_credit", "drawable"), icon(grid.getAdapter().getView(3, null, new FrameLayout(page))));
    }

    @Test
    public void urlOrderOpensPayWebPageAndCloses() {
        // Channel 0 answers with a URL order: the page starts QytxPaywebActivity with that url,
        // reports "close" and finishes.
        tap(0);
        // The order request completes off the test thread, so the test waits for the close report
        // before checking the started activity.
        waitFor(() -> heard.contains("close"));
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(QytxPaywebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("/pay?order=CP"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void extraInfoOrderPaysWithItAndCloses() {
        tap(1);
        waitPrinted("[billing] prepayid=CP");
        assertEquals("支付结果：unpaid", ShadowToast.getTextOfLatestToast());
        // Running the posted main-thread work lets the close report and finish happen before the
        // checks.
        shadowOf(page.getMainLooper()).idle();
        assertEquals(Arrays.asList("close"), heard);
        assertTrue(page.isFinishing());
    }

    /**
     * Waits for the order dialog, checks that its result text starts with the channel name and
     * amount, presses resultconfirm, and then runs the main looper so the follow-up takes effect.
     */
    private void confirmOrder(String detail) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.TextView) dialog.findViewById(AppConfig.resourceId(page, "result", "id"))).getText().toString().startsWith(detail));
        dialog.findViewById(AppConfig.resourceId(page, "resultconfirm", "id")).performClick();
        shadowOf(page.getMainLooper()).idle();
    }

    @Test
    public void platformOrderIsConfirmedThenPaidUnpaid() {
        tap(2);
        // The 6 in the text is the amount extra from the intent.
        confirmOrder("平台币支付6元");
        // The platform order id reaches billing, which answers unpaid, so the toast reads payment
        // not completed and the page still reports close.
        assertTrue(printed("[billing] CP"));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertTrue(heard.contains("close"));
    }

    @Test
    public void smsOrderIsConfirmedThenPaid() {
        Billing.paid = true;
        tap(3);
        confirmOrder("短信支付6元");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(heard.contains("success"));
    }

    @Test
    public void refusedChannelShowsServerMessageAndBackCloses() {
        // Channel 4 is refused by the server: its message is toasted, the page stays open and
        // AppConfig.ispay stays true until back is pressed, which reports close, clears ispay and
        // finishes.
        tap(4);
        waitFor(() -> "该支付方式暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        assertTrue(AppConfig.ispay);
        page.onBackPressed();
        shadowOf(page.getMainLooper()).idle();
        assertEquals(Arrays.asList("close"), heard);
        assertFalse(AppConfig.ispay);
        assertTrue(page.isFinishing());
    }

    @Test
    public void payWebPageRoutesLinks() {
        // With activity checking on, starting an intent that no installed app resolves fails,
        // which imitates missing apps; it is switched off later so market and alipays links can
        // launch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent intent = new Intent(page, QytxPaywebActivity.class).putExtra("url", "http://127.0.0.1/pay");
        QytxPaywebActivity web = Robolectric.buildActivity(QytxPaywebActivity.class, intent).setup().get();
        WebView view = web.findViewById(AppConfig.resourceId(web, "qy_paywebview", "id"));
        assertEquals("http://127.0.0.1/pay", shadowOf(view).getLastLoadedUrl());
        PayWebViewClient client = (PayWebViewClient) shadowOf(view).getWebViewClient();
        // The weixin scheme is consumed and, with no app to take it, gives the install-WeChat
        // toast.
        assertTrue(client.shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=1"));
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        // Returning false leaves a plain https link to the WebView itself.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://127.0.0.1/next"));
        // no app for the scheme: the page stays
        assertTrue(client.shouldOverrideUrlLoading(view, "mqqwpa://im/chat?uin=1"));
        // The scheme is consumed but nothing is started, since no app resolves it.
        assertNull(shadowOf(web).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertTrue(client.shouldOverrideUrlLoading(view, "market://details?id=x"));
        assertEquals("market://details?id=x", shadowOf(web).getNextStartedActivity().getDataString());
        // Opening the Alipay app sets the activity's externalAppOpened flag.
        assertTrue(client.shouldOverrideUrlLoading(view, "alipays://platformapi/startapp?appId=1"));
        assertTrue(web.externalAppOpened);
        // With that flag set, an https link is now consumed and loaded into the view by the
        // client, where before it returned false.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://127.0.0.1/after"));
        assertEquals("https://127.0.0.1/after", shadowOf(view).getLastLoadedUrl());
        final boolean[] cancelled = {false};
        // The SSL error object is null here, and the handler must see cancel, not proceed.
        client.onReceivedSslError(view, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
        View progress = web.findViewById(AppConfig.resourceId(web, "qy_payprogress", "id"));
        // Progress 100 hides the progress view, but only after posted work runs on the main
        // looper.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        shadowOf(web.getMainLooper()).idle();
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void kefuPageAnswersAlertsAndFileChooser() {
        // The service page reads this static URL when it is built, so it must be set first.
        AppConfig.SERVICEURL = "http://127.0.0.1/kefu";
        QytxKefuWebviewActitity kefu = Robolectric.buildActivity(QytxKefuWebviewActitity.class).setup().get();
        WebView view = kefu.findViewById(AppConfig.resourceId(kefu, "qy_kefuwebview", "id"));
        assertEquals("http://127.0.0.1/kefu", shadowOf(view).getLastLoadedUrl());
        List<String> results = new ArrayList<>();
        JsResult.ResultReceiver receiver = r -> results.add("confirm");
        JsResult alert = new JsResult(receiver);
        // onJsAlert returns true and shows an AlertDialog whose positive button confirms the
        // JsResult.
        assertTrue(shadowOf(view).getWebChromeClient().onJsAlert(view, "", "hello", alert));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(kefu.getMainLooper()).idle();
        JsResult again = new JsResult(receiver);
        shadowOf(view).getWebChromeClient().onJsAlert(view, "", "again", again);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(kefu.getMainLooper()).idle();
        // Only the first alert's confirmation is recorded; the cancelled ones are checked through
        // their shadows.
        assertEquals(Arrays.asList("confirm"), results);
        assertTrue(shadowOf(again).wasCancelled());
        JsResult dismissed = new JsResult(receiver);
        shadowOf(view).getWebChromeClient().onJsAlert(view, "", "back key", dismissed);
        // Cancelling the dialog, as the back key would, also cancels the pending JsResult.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(kefu.getMainLooper()).idle();
        assertTrue(shadowOf(dismissed).wasCancelled());

        List<Uri[]> picked = new ArrayList<>();
        // A file chooser request starts an ACTION_CHOOSER intent, and its result is handed back to
        // the callback.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, picked::add, null);
        Intent chooser = shadowOf(kefu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(kefu).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertEquals("content://media/1", picked.get(0)[0].toString());
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, picked::add, null);
        shadowOf(kefu).receiveResult(shadowOf(kefu).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // A cancelled pick passes null to the callback rather than an empty array.
        assertNull(picked.get(1));
    }

    @Test
    public void paymethodAdapterShowsQyIcons() {
        // The wechat_h5 row gets qy_wechat and no payli background, while the platform row gets
        // qy_ptb plus a qy_pyb background on payli.
        PaymethodAdapter adapter = new PaymethodAdapter(page, Arrays.asList(new PayData("wechat_h5", "微信"), new PayData("platform", "平台币")));
        View wechat = adapter.getView(0, null, new FrameLayout(page));
        assertEquals(AppConfig.resourceId(page, "qy_wechat", "drawable"), icon(wechat));
        View platform = adapter.getView(1, null, new FrameLayout(page));
        assertEquals(AppConfig.resourceId(page, "qy_ptb", "drawable"), icon(platform));
        assertEquals(AppConfig.resourceId(page, "qy_pyb", "drawable"),
                shadowOf(platform.findViewById(AppConfig.resourceId(page, "payli", "id")).getBackground()).getCreatedFromResId());
        assertNull(wechat.findViewById(AppConfig.resourceId(page, "payli", "id")).getBackground());
    }
}
