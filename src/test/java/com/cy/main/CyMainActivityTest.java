/*
 * Robolectric tests for CyMainActivity, whose buttons call the SDK for init, login, role data,
 * pay, exit, account switch and a network check. The setup step resets static state in CYFusion
 * and AppConfig so that each test starts uninitialised, then builds the activity and sets it up.
 * Results are checked in two ways: log lines under the tag kk, which ShadowLog captures, and
 * console lines, which SdkTestBase captures.
 */
package com.cy.main;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import com.cy.activity.CyLoginActivity;
import com.cy.common.CYApi;
import com.cy.fusion.CYFusion;
import com.cy.utils.DeviceInfo2;
import com.ldsgj.jq.R;
import com.ldsgj.jq.SdkTestBase;
import com.pellaro.config.AppConfig;
import com.pellaro.utils.Seference;
import java.security.Permission;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CyMainActivityTest extends SdkTestBase {
    private ActivityController<CyMainActivity> controller;
    private CyMainActivity activity;

    @Before
    public void open() {
        // These fields are static and would otherwise carry over from an earlier test in the same
        // process.
        CYFusion.iscut = "0";
        CYFusion.init = false;
        CYFusion.pendingEnterServer = false;
        AppConfig.appKey = "";
        AppConfig.Sessid = "";
        AppConfig.Token = "";
        controller = Robolectric.buildActivity(CyMainActivity.class).setup();
        activity = controller.get();
    }

    private boolean logged(String text) {
        List<String> msgs = ShadowLog.getLogsForTag("kk").stream().map(l -> l.msg).collect(Collectors.toList());
        return msgs.stream().anyMatch(m -> m.contains(text));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Clicks the init button and waits until the success line is logged; the login and pay tests
     * need this first.
     */
    private void init() {
        click(R.id.sdk_platform_yyw);
        waitFor(() -> logged("初始化成功success"));
        assertTrue(CYFusion.init);
    }

    @Test
    public void initThenLoginLogsTheLoginInfo() {
        // Login before init is refused with a toast.
        click(R.id.send_to_format);
        assertEquals("请点击登录按钮", ShadowToast.getTextOfLatestToast());
        init();
        click(R.id.send_to_format);
        waitFor(() -> logged("登录结果:success"));
        // The login line carries uid hu, and because |sessid| is absent, the sessid field in that
        // line is not empty.
        assertTrue(logged("|uid" + "hu"));
        assertFalse(logged("|sessid|"));
    }

    /**
     * Reads a value that the CY session stored in the cyfusion preference file.
     */
    private String cySession(String key) {
        return new Seference(activity).getPreferenceData("cyfusion", key);
    }

    @Test
    public void cutLoginUsesCyLoginPageWithCySession() {
        // Setting iscut.0 to 1 on the server sends login to the CyLoginActivity page, which the
        // test then builds from the captured intent.
        server.settings.put("iscut.0", "1");
        init();
        click(R.id.send_to_format);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CyLoginActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(CyLoginActivity.class, intent).setup();
        // the page applies for an account and logs in with it on its own
        waitFor(() -> logged("登录结果:success"));
        assertTrue(logged("|sessid" + cySession("sessid")));
        assertTrue(printed("sessid=" + cySession("sessid")));
    }

    @Test
    public void roleDataSendsHuoUnionEvents() {
        click(R.id.signature_error);
        assertTrue(printed("[huounion] role event 1 server=1/1区 role=11/"));
        assertTrue(printed(" level=99 vip=8"));
        // role id "0": enter-server is held back and sent after createRole
        CYApi.setExtData(activity, "enterServer", "0", "新人", "1", "2", "2区", "0", "", "", "", "");
        // With role id 0, enterServer prints nothing new, so only the earlier event 1 is counted;
        // createRole then prints event 2 and the held-back event 1, which brings the count to 2.
        assertEquals(1, countPrinted("[huounion] role event 1"));
        CYApi.setExtData(activity, "createRole", "0", "新人", "1", "2", "2区", "0", "", "", "1700000000", "");
        assertTrue(printed("[huounion] role event 2 server=2/2区 role=0/新人 level=1 vip=0 time=1700000000"));
        assertEquals(2, countPrinted("[huounion] role event 1"));
        CYApi.setExtData(activity, "levelUp", "0", "新人", "2", "2", "2区", "0", "3", "", "", "1700000100");
        assertTrue(printed("[huounion] role event 3 server=2/2区 role=0/新人 level=2 vip=3 time=1700000100"));
    }

    @Test
    public void deviceWithoutAndroidIdStillGetsAnId() {
        // Clears ANDROID_ID and the stored device id, so DeviceInfo2 has to produce an id without
        // either of them.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        activity.getSharedPreferences("device_id.xml", 0).edit().clear().commit();
        assertNotNull(new DeviceInfo2(activity).getUuid());
    }

    @Test
    public void payButtonsOrderOnServerAndHearUnpaid() {
        init();
        click(R.id.start_download_gift_box);
        // SdkTestBase resets Billing.paid to false, and the pay is logged as closed with fail.
        waitFor(() -> logged("充值界面关闭fail"));
        // the order carries the session of CY's init
        assertTrue(printed("sessid=" + cySession("sessid")));
        assertTrue(printed("token=" + cySession("token")));
        assertTrue(printed("[billing] huounion QY"));
        assertTrue(printed(" 1 元宝 -> unpaid"));
        // The second pay button orders 50 instead of 1; waitPrinted is used because that line
        // arrives later.
        click(R.id.start_game);
        waitPrinted(" 50 元宝 -> unpaid");
    }

    @Test
    public void exitButtonAndBackKeyEndTheProcess() {
        // Installs a SecurityManager whose checkExit throws, so a System.exit(0) from the app
        // surfaces here as an exception instead of ending the JVM; the old manager is restored in
        // finally.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allows every other check, including putting back the old manager in finally.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            init();
            try {
                click(R.id.switch_account);
                fail("exit not confirmed");
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            }
            try {
                // The back key goes the same way as the exit button and ends in exit code 0.
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                fail("exit not confirmed");
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            }
        } finally {
            System.setSecurityManager(old);
        }
    }

    @Test
    public void switchAccountToastsLogout() {
        init();
        click(R.id.separator);
        assertEquals("logout登出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkCheckAndFloatButtonFollowStopAndRestart() {
        click(R.id.switch_account_url);
        assertTrue(logged("ww"));
        // Pausing and then stopping hides the float button, and restarting shows it again; both
        // are matched through printed lines.
        controller.pause().stop();
        assertTrue(printed("[huounion] float button hidden"));
        controller.restart();
        assertTrue(printed("[huounion] float button shown"));
        Log.i("test", "done");
    }
}
