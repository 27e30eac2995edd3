package com.pellaro.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import com.cy.common.CYApi;
import com.ldsgj.jq.SdkTestBase;
import com.pellaro.activity.QytxPermissionActivity;
import com.pellaro.activity.QytxPymentActivity;
import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.config.AppConfig;
import com.pellaro.fusion.QYTXFusion;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.model.PaymentInfo;
import com.pellaro.utils.FileHelper;
import com.pellaro.utils.Seference;
import com.pellaro.utils.Utils;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.server.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class QYTXApiTest extends SdkTestBase {
    private Activity game;
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void openGame() {
        // iscut and uid are static and are reset for each test so that a cut or signed-in state
        // does not carry over.
        QYTXFusion.iscut = "0";
        AppConfig.uid = "";
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // The facade is given the game activity first, as a host game would do on start, before
        // any listener or init call.
        QYTXApi.onCreate(game);
        QYTXApi.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object result) {
                heard.add("logout:" + result);
            }
        });
    }

    private InitListener initListener() {
        return new InitListener() {
            @Override
            public void Success(String result) {
                heard.add("init:" + result);
            }

            @Override
            public void fail(String result) {
                heard.add("initfail:" + result);
            }
        };
    }

    private ApiListenerInfo apiListener() {
        return new ApiListenerInfo() {
            @Override
            public void onSuccess(Object result) {
                heard.add(result);
            }
        };
    }

    private ExitListener exitListener() {
        return new ExitListener() {
            @Override
            public void ExitSuccess(String result) {
                heard.add("exit:" + result);
            }

            @Override
            public void fail(String result) {
                heard.add("exitfail:" + result);
            }
        };
    }

    /** initInterface goes through the permission page, then the server, then CY's init. */
    private void init(int appid) {
        // The app key follows the "key" plus appid pattern that order() also uses.
        QYTXApi.initInterface(game, appid, "key" + appid, initListener());
        Intent permission = shadowOf(game).getNextStartedActivity();
        assertEquals(QytxPermissionActivity.class.getName(), permission.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(QytxPermissionActivity.class, permission).setup().get();
        // The phone-state permission is denied, yet the page still finishes and init goes on.
        page.onRequestPermissionsResult(1, new String[]{"android.permission.READ_PHONE_STATE"}, new int[]{-1});
        assertTrue(page.isFinishing());
        // Init success arrives asynchronously after the server answers.
        waitFor(() -> heard.contains("init:success"));
    }

    @Test
    public void appStartReadsConfigAndInstallsBothSdks() {
        // These values come from config read when the app starts, before any test code runs.
        assertEquals("qy001", Utils.ver);
        assertEquals(1001, QYTXFusion.Qudao_appid);
        assertEquals("cykey1001", QYTXFusion.Qudao_appkey);
        assertNotNull(QYTXApi.foreign);
        assertNotNull(CYApi.foreign);
    }

    @Test
    public void initThenLoginGivesTheFusionAccount() {
        init(100);
        // Without a cut, init passes the fusion appid 1001 down to CY.
        assertTrue(printed("appid=1001"));
        String fusionAccount = "qyhu" + SdkServer.hash("com.ldsgj.jq" + "a1b2c3d4e5f60718").substring(0, 10);
        server.settings.put("valid." + fusionAccount, "http://127.0.0.1/realname");
        QYTXApi.login(game, 100, "key100", apiListener());
        waitFor(() -> heard.stream().anyMatch(o -> o instanceof LoginMessageinfo));
        LoginMessageinfo info = (LoginMessageinfo) heard.get(heard.size() - 1);
        assertEquals("success", info.getResult());
        assertTrue(info.getUid().startsWith("qyhu"));
        // The game token is 32 characters long.
        assertEquals(32, info.getGametoken().length());
        assertTrue(QYTXApi.getGameurl(game).contains("/game?uid=qyhu"));
        // After login the SDK opens QytxUserinfoActivity on the real-name URL the server returned.
        Intent realName = shadowOf(game).getNextStartedActivity();
        assertEquals(QytxUserinfoActivity.class.getName(), realName.getComponent().getClassName());
        assertEquals("http://127.0.0.1/realname", realName.getStringExtra("url"));
    }

    @Test
    public void refusedOrFailedLoginRequestGivesFail() {
        init(100);
        // The ban key uses the bare HuoUnion uid without the "qy" prefix, unlike the "valid." key.
        server.settings.put("banned.hu" + SdkServer.hash("com.ldsgj.jq" + "a1b2c3d4e5f60718").substring(0, 10), "1");
        QYTXApi.login(game, 100, "key100", apiListener());
        waitFor(() -> heard.stream().anyMatch(o -> o instanceof LoginMessageinfo));
        assertEquals("fail", ((LoginMessageinfo) heard.get(heard.size() - 1)).getResult());
        heard.clear();
        // With the server stopped, the failed request still reports a "fail" result rather than
        // staying silent.
        server.stop();
        QYTXApi.login(game, 100, "key100", apiListener());
        waitFor(() -> heard.stream().anyMatch(o -> o instanceof LoginMessageinfo));
        assertEquals("fail", ((LoginMessageinfo) heard.get(heard.size() - 1)).getResult());
    }

    @Test
    public void cutInitSucceedsAtOnce() {
        // This setting makes the server mark app 101 as cut, so init succeeds without passing the
        // fusion appid to CY and sets QYTXFusion.iscut to "1".
        server.settings.put("iscut.101", "1");
        init(101);
        assertEquals("1", QYTXFusion.iscut);
        assertFalse(printed("appid=1001"));
    }

    /**
     * Builds a test order of 6 whose bill number is "B" plus the appid.
     */
    private PaymentInfo order(int appid) {
        PaymentInfo p = new PaymentInfo();
        p.setAppid(appid);
        p.setAppKey("key" + appid);
        p.setAmount("6");
        p.setBillno("B" + appid);
        p.setSubject("元宝");
        p.setServerid("1");
        p.setRoleid("r1");
        p.setRolename("jq");
        p.setRolelevel("3");
        p.setIstest("1");
        p.setExtrainfo("");
        return p;
    }

    @Test
    public void paymentGoesToCyWithTheOrderId() {
        init(100);
        QYTXApi.payment(game, order(100), apiListener());
        waitPrinted("[billing] huounion QYQYB100 6 元宝 -> unpaid");
    }

    @Test
    public void selfPaymentOpensPayPageWhoseDialogCloses() {
        // This setting sends payments for app 102 to the SDK's own pay page, with no init call
        // needed.
        server.settings.put("payself.102", "1");
        QYTXApi.payment(game, order(102), apiListener());
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent pay = shadowOf(game).getNextStartedActivity();
        assertEquals(QytxPymentActivity.class.getName(), pay.getComponent().getClassName());
        QytxPymentActivity page = Robolectric.buildActivity(QytxPymentActivity.class, pay).setup().get();
        // The pay page opens the pay URL, carrying the bill number and amount, in an outside app
        // through ACTION_VIEW.
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertTrue(outside.getDataString().contains("/pay?billno=B102&amount=6"));
        // The result dialog's button reports close and finishes the pay page.
        ShadowDialog.getLatestDialog().findViewById(AppConfig.resourceId(page, "resultbutton", "id")).performClick();
        waitFor(() -> heard.contains("close"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void roleDataGoesToServerAndCy() {
        // A levelUp event for role r9 at level 12 on server 3 is posted to the server's Roleinfo
        // path and also submitted to HuoUnion as a role event.
        QYTXApi.setExtData(game, "levelUp", "r9", "侠客", "12", "3", "三区", "0", "2", "", "", "1700000200");
        waitPrinted("[sdk-server] /Api/Rolemember/Roleinfo");
        assertTrue(printed("[huounion] role event 3 server=3/三区 role=r9/侠客 level=12"));
    }

    @Test
    public void exitAndExitDialog() {
        init(100);
        // HuoUnion's exit confirms at once, so "exit:exit" is heard without waiting.
        QYTXApi.exit(game, exitListener());
        assertTrue(heard.contains("exit:exit"));
        heard.clear();
        QYTXApi.mexit(game, exitListener());
        // In the SDK's own exit dialog, cancel reports fail immediately, while the exit button
        // logs out on the server first and reports exit asynchronously.
        ShadowDialog.getLatestDialog().findViewById(AppConfig.resourceId(game, "dialog_cancel", "id")).performClick();
        assertEquals("exitfail:fail", heard.get(0));
        QYTXApi.mexit(game, exitListener());
        ShadowDialog.getLatestDialog().findViewById(AppConfig.resourceId(game, "dialog_exit", "id")).performClick();
        waitFor(() -> heard.contains("exit:exit"));
        assertTrue(printed("[sdk-server] /Api/Member/Loginout"));
    }

    @Test
    public void switchAccountLogsOutThroughGameAndCy() {
        init(100);
        QYTXApi.switchAccount();
        // Index 0 holds "init:success", and the first logout comes straight after it.
        assertEquals("logout:logout", heard.get(1));
        assertTrue(printed("[huounion] switch login"));
        // Two logouts are heard: one from the game path and one from HuoUnion's logoutResult after
        // switchLogin.
        assertEquals(2, heard.stream().filter("logout:logout"::equals).count());
    }

    @Test
    public void saveUserToSdWritesSavedAccounts() {
        Application app = RuntimeEnvironment.getApplication();
        new Seference(app).saveAccount("alice", "pw1", "7");
        new Seference(app).saveAccount("bob", "pw2", "8");
        // Saved accounts are written newest first, each as name:password:id followed by "#".
        QYTXApi.saveUserToSd(app);
        assertEquals("bob:pw2:8#alice:pw1:7#", FileHelper.readSDFile("qyuser.txt"));
    }

    @Test
    public void stopHidesAndRestartShowsFloatButton() {
        // Stop and restart are passed on to HuoUnion's float button as hide and show.
        QYTXApi.onstop(game);
        assertTrue(printed("[huounion] float button hidden"));
        QYTXApi.onRestart(game);
        assertTrue(printed("[huounion] float button shown"));
    }
}
