/*
 * Acts as a game using QYTXApi. It goes through onCreate, a logout listener and initInterface,
 * then answers the permission page the SDK opens. After that it logs in, reports entering a
 * server, pays and exits. Every listener callback goes through hear, which prints the text and
 * appends it to heard. waitFor polls that buffer, so each step starts only after the callback it
 * depends on. One ApiListenerInfo receives both the login and payment results.
 */
package com.pellaro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.ldsgj.jq.SdkTestBase;
import com.pellaro.activity.QytxPermissionActivity;
import com.pellaro.common.ApiListenerInfo;
import com.pellaro.common.ExitListener;
import com.pellaro.common.InitListener;
import com.pellaro.common.QYTXApi;
import com.pellaro.common.UserApiListenerInfo;
import com.pellaro.model.PaymentInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A game calling QYTXApi, against the stand-in server; prints what each listener hears.
 *   mvn -q test -Dtest=QytxGameExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class QytxGameExample extends SdkTestBase {
    /**
     * Every callback text, one per line; conditions search it with indexOf to tell when a step is
     * done.
     */
    private final StringBuilder heard = new StringBuilder();

    private void hear(String what) {
        System.out.println("== game heard: " + what);
        heard.append(what).append('\n');
    }

    @Test
    public void run() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        QYTXApi.onCreate(game);
        QYTXApi.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object result) {
                hear("logout " + result);
            }
        });
        QYTXApi.initInterface(game, 100, "key100", new InitListener() {
            @Override
            public void Success(String result) {
                hear("init " + result);
            }

            @Override
            public void fail(String result) {
                hear("init fail " + result);
            }
        });
        // the permission page the SDK opens, answered by the player
        Intent permission = shadowOf(game).getNextStartedActivity();
        // The permission page is built from the intent the SDK started and given READ_PHONE_STATE
        // with result 0, PackageManager.PERMISSION_GRANTED, in place of the system dialog.
        Robolectric.buildActivity(QytxPermissionActivity.class, permission).setup().get()
                .onRequestPermissionsResult(1, new String[]{"android.permission.READ_PHONE_STATE"}, new int[]{0});
        // Init only reports after the permission answer, so login waits for any "init" text,
        // success or failure.
        waitFor(() -> heard.indexOf("init") >= 0);
        ApiListenerInfo listener = new ApiListenerInfo() {
            @Override
            public void onSuccess(Object result) {
                hear("api " + result);
            }
        };
        QYTXApi.login(game, 100, "key100", listener);
        // Login counts as done once the shared listener's text contains "api result=".
        waitFor(() -> heard.indexOf("api result=") >= 0);
        // Reports the enterServer scene for role r1 on server 1, with balance "0", VIP "1" and the
        // last three fields empty.
        QYTXApi.setExtData(game, "enterServer", "r1", "侠客", "10", "1", "一区", "0", "1", "", "", "");
        PaymentInfo pay = new PaymentInfo();
        pay.setAppid(100);
        pay.setAppKey("key100");
        pay.setAmount("6");
        // Using the current time keeps the bill number different on each run.
        pay.setBillno("B" + System.currentTimeMillis());
        pay.setSubject("元宝");
        pay.setServerid("1");
        pay.setRoleid("r1");
        pay.setRolename("侠客");
        pay.setRolelevel("10");
        pay.setIstest("1");
        pay.setExtrainfo("");
        QYTXApi.payment(game, pay, listener);
        // Exit is called only after a "[billing]" line has been printed.
        waitPrinted("[billing]");
        QYTXApi.exit(game, new ExitListener() {
            @Override
            public void ExitSuccess(String result) {
                hear("exit " + result);
            }

            @Override
            public void fail(String result) {
                hear("exit fail " + result);
            }
        });
    }
}
