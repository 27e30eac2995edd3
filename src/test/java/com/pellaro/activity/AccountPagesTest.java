/*
 * Exercises the QYTX account pages and the CY login against the test server: login, registration,
 * saved-account recall, the user-centre web page, the notice dialog, the floating ball and the AES
 * helper. Before each test, static AppConfig and QYTXFusion fields select a cut build with account
 * login on and payment off. A plain Activity plays the game that opens the SDK pages. Listener
 * results collect in heard, which tests poll with waitFor because logins finish on other threads.
 * Most tests cancel the auto-login countdown so that the page cannot log in by itself and add
 * results the test does not expect.
 */
package com.pellaro.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import com.cy.activity.CyLoginActivity;
import com.cy.common.CYApi;
import com.cy.common.CyApiListenerInfo;
import com.cy.common.CyInitListener;
import com.cy.fusion.CYFusion;
import com.cy.model.CyLoginMessageinfo;
import com.ldsgj.jq.SdkTestBase;
import com.pellaro.common.ApiListenerInfo;
import com.pellaro.common.QYTXApi;
import com.pellaro.common.UserApiListenerInfo;
import com.pellaro.config.AppConfig;
import com.pellaro.fusion.QYTXFusion;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.utils.AESCrypt;
import com.pellaro.utils.FloatManager;
import com.pellaro.utils.JsInterface;
import com.pellaro.utils.Seference;
import com.pellaro.utils.UserInfo;
import com.pellaro.view.Noticedialog;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest extends SdkTestBase {
    private Activity game;
    /**
     * Holds LoginMessageinfo objects from login success and strings such as "logout:<result>",
     * "init" and "notice:<position>".
     */
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void openGame() {
        // iscut "1" makes QYTXApi.login open the SDK's own login page rather than another route.
        QYTXFusion.iscut = "1";
        AppConfig.ISACCOUNT = true;
        AppConfig.ispay = false;
        // These values matter later: the CY test checks that AppConfig holds 100 and "key100"
        // again after the CY login.
        AppConfig.appId = 100;
        AppConfig.appKey = "key100";
        // Each test gets a new listener, so user-listener events from an earlier test cannot land
        // in this heard list.
        game = Robolectric.buildActivity(Activity.class).setup().get();
        QYTXApi.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object result) {
                heard.add("logout:" + result);
            }
        });
    }

    /** QYTXApi.login on a cut build opens the login page; returns it started. */
    private QytxLoginActivity openLogin() {
        QYTXApi.login(game, 100, "key100", new ApiListenerInfo() {
            @Override
            public void onSuccess(Object result) {
                heard.add(result);
            }
        });
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(QytxLoginActivity.class.getName(), intent.getComponent().getClassName());
        QytxLoginActivity page = Robolectric.buildActivity(QytxLoginActivity.class, intent).setup().get();
        // The login fragment must already sit in the qycontent container once the page is created.
        assertNotNull(page.getFragmentManager().findFragmentById(AppConfig.resourceId(page, "qycontent", "id")));
        return page;
    }

    private EditText edit(Activity a, String id) {
        // The cast assumes the named view is an EditText.
        return (EditText) a.findViewById(AppConfig.resourceId(a, id, "id"));
    }

    private void click(Activity a, String id) {
        a.findViewById(AppConfig.resourceId(a, id, "id")).performClick();
    }

    /** Cancels the auto-login countdown so that it cannot log in during a later test. */
    private void cancelAutoLogin() {
        // The countdown dialog appears only after the page has filled the account, so the test
        // waits until it is showing before pressing its cancel button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(AppConfig.resourceId(dialog.getContext(), "button_cancel", "id")).performClick();
    }

    private LoginMessageinfo waitLogin() {
        // This returns the first login message heard, so a test expecting a later login must clear
        // heard first.
        waitFor(() -> heard.stream().anyMatch(o -> o instanceof LoginMessageinfo));
        return (LoginMessageinfo) heard.stream().filter(o -> o instanceof LoginMessageinfo).findFirst().get();
    }

    @Test
    public void firstRunGetsAnAccountAndAutoLogsIn() {
        QytxLoginActivity page = openLogin();
        // With no saved account the page asks the server for one; the name it fills starts with
        // "qy".
        waitFor(() -> edit(page, "qy_edit_user").getText().length() > 0);
        assertTrue(edit(page, "qy_edit_user").getText().toString().startsWith("qy"));
        // The countdown is left running here, so the page logs in by itself and finishes.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        LoginMessageinfo info = waitLogin();
        assertEquals("success", info.getResult());
        assertTrue(page.isFinishing());
        // The new account is saved in preferences, with the name under qyaccount_1 in
        // qyaccount_file_name and the password read back through getContentPW.
        Seference saved = new Seference(page);
        assertEquals(edit(page, "qy_edit_user").getText().toString(), saved.getPreferenceData("qyaccount_file_name", "qyaccount_1"));
        assertEquals(edit(page, "qy_edit_pwd").getText().toString(), saved.getContentPW("qypassword_1"));
        // After login, USERURL points at the user page with the uid as a query parameter.
        assertTrue(AppConfig.USERURL.contains("/user?uid="));
    }

    @Test
    public void cyLoginPageUsesCyAppThenGivesQytxItsOwnBack() {
        // A QYTX session id is set first, so the test can show that the CY login leaves it in
        // place.
        AppConfig.Sessid = "qysess";
        // The server treats CY app 5801 as a cut build, so CY login opens CyLoginActivity.
        server.settings.put("iscut.5801", "1");
        CYApi.onCreate(game);
        CYApi.initInterface(game, 5801, "cykey", new CyInitListener() {
            @Override
            public void Success(String result) {
                heard.add("init");
            }

            @Override
            public void fail(String result) {
            }
        });
        waitFor(() -> heard.contains("init"));
        CYApi.login(game, 5801, "cykey", new CyApiListenerInfo() {
            @Override
            public void onSuccess(Object result) {
                heard.add(result);
            }
        });
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(CyLoginActivity.class.getName(), intent.getComponent().getClassName());
        // Creating the page is enough to log in; no fields are filled.
        Robolectric.buildActivity(CyLoginActivity.class, intent).setup();
        LoginMessageinfo info = waitLogin();
        assertTrue(info instanceof CyLoginMessageinfo);
        // The CY session is kept apart, under "sessid" in the cyfusion preferences, and it is the
        // one the login result carries.
        String cySessid = new Seference(game).getPreferenceData("cyfusion", "sessid");
        assertEquals(cySessid, info.getSessid());
        assertTrue(printed("appid=5801"));
        // Requests went out with appid 5801, yet afterwards AppConfig holds the QYTX id, key and
        // session again.
        assertEquals(100, AppConfig.appId);
        assertEquals("key100", AppConfig.appKey);
        assertEquals("qysess", AppConfig.Sessid);
        // CYFusion.iscut is static, so it is reset to keep later tests away from the CY path.
        CYFusion.iscut = "0";
    }

    @Test
    public void loginButtonChecksFieldsAndServerAnswer() {
        // The server asks for a real-name check at this URL when reg01 logs in; the page opens it
        // after a good login.
        server.settings.put("valid.reg01", "http://127.0.0.1/realname");
        QytxLoginActivity page = openLogin();
        cancelAutoLogin();
        // An empty account, then an empty password, are each rejected with a toast before any
        // request.
        edit(page, "qy_edit_user").setText("");
        click(page, "qy_login");
        assertEquals("账号不能为空！", ShadowToast.getTextOfLatestToast());
        edit(page, "qy_edit_user").setText("reg01");
        edit(page, "qy_edit_pwd").setText("");
        click(page, "qy_login");
        assertEquals("密码不为空！", ShadowToast.getTextOfLatestToast());
        // register reg01 through the user register page, then log in with a wrong and a right password
        click(page, "qy_userregister");
        // Idling lets the register fragment replace the login one before its fields are looked up.
        shadowOf(page.getMainLooper()).idle();
        edit(page, "qy_reg_account").setText("reg01");
        edit(page, "qy_reg_password").setText("pw01");
        click(page, "qy_reg_submit");
        LoginMessageinfo registered = waitLogin();
        assertEquals("success", registered.getResult());
        // Cleared so that waitLogin returns the second login, not the registration.
        heard.clear();
        QytxLoginActivity again = openLogin();
        // The new page fills in reg01, the account that registration saved.
        waitFor(() -> "reg01".equals(edit(again, "qy_edit_user").getText().toString()));
        cancelAutoLogin();
        // A wrong password brings the server's error toast, which arrives asynchronously.
        edit(again, "qy_edit_pwd").setText("bad");
        click(again, "qy_login");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        edit(again, "qy_edit_pwd").setText("pw01");
        click(again, "qy_login");
        // Logging in with the right password gives the same uid that registration returned.
        assertEquals(registered.getUid(), waitLogin().getUid());
        Intent realName = shadowOf(again).getNextStartedActivity();
        // The real-name page is opened with the server's URL as its "url" extra.
        assertEquals("http://127.0.0.1/realname", realName.getStringExtra("url"));
    }

    @Test
    public void savedAccountsPopupFillsBothFields() {
        Seference saved = new Seference(game);
        // bob, saved last, is the account the login page fills in.
        saved.saveAccount("alice", "pw1", "7");
        saved.saveAccount("bob", "pw2", "8");
        QytxLoginActivity page = openLogin();
        assertEquals("bob", edit(page, "qy_edit_user").getText().toString());
        assertEquals("pw2", edit(page, "qy_edit_pwd").getText().toString());
        cancelAutoLogin();
        click(page, "qy_userlist");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(AppConfig.resourceId(page, "poplist", "id"));
        // Picking position 1 fills alice's name and password and sets AppConfig.uid to her uid, 7.
        list.performItemClick(null, 1, 1);
        assertEquals("alice", edit(page, "qy_edit_user").getText().toString());
        assertEquals("pw1", edit(page, "qy_edit_pwd").getText().toString());
        assertEquals("7", AppConfig.uid);
    }

    @Test
    public void accountFileOnStorageIsFilledIn() {
        // The permission lets the page read the account file on external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a file without a whole entry: an account is applied for, as with no file
        new UserInfo().saveUserInfo("", "", "", "eve:pw5#");
        QytxLoginActivity first = openLogin();
        waitFor(() -> edit(first, "qy_edit_user").getText().toString().startsWith("qy"));
        cancelAutoLogin();
        // A complete record for dave is written; the next login page fills both fields from it and
        // copies the account into preferences.
        new UserInfo().saveUserInfo("dave", "pw4", "10", "");
        QytxLoginActivity page = openLogin();
        assertEquals("dave", edit(page, "qy_edit_user").getText().toString());
        assertEquals("pw4", edit(page, "qy_edit_pwd").getText().toString());
        cancelAutoLogin();
        assertEquals("dave", new Seference(page).getPreferenceData("qyaccount_file_name", "qyaccount_1"));
    }

    @Test
    public void phoneRegisterSendsCodeThenRegisters() {
        QytxLoginActivity page = openLogin();
        cancelAutoLogin();
        click(page, "qy_phonerregister");
        shadowOf(page.getMainLooper()).idle();
        // A three-digit number fails the phone format check.
        edit(page, "qy_phone").setText("123");
        click(page, "qy_getcode");
        waitFor(() -> "手机号码格式错误".equals(ShadowToast.getTextOfLatestToast()));
        edit(page, "qy_phone").setText("13800138000");
        click(page, "qy_getcode");
        // server.smsCodes records the code sent to each number.
        waitFor(() -> server.smsCodes.containsKey("13800138000"));
        // A sure-wrong code is typed first: if 000000 was sent the test types 111111, otherwise
        // 000000, so the first submit must fail.
        edit(page, "qy_code").setText("000000".equals(server.smsCodes.get("13800138000")) ? "111111" : "000000");
        edit(page, "qy_phone_pwd").setText("pw");
        click(page, "qy_phone_submit");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Resubmitting with the sent code registers the phone and logs in.
        edit(page, "qy_code").setText(server.smsCodes.get("13800138000"));
        click(page, "qy_phone_submit");
        assertEquals("success", waitLogin().getResult());
    }

    @Test
    public void forgotPasswordOpensResetPage() {
        // The forgot-password link opens the user-info page with FPWD as its "url" extra.
        AppConfig.FPWD = "http://127.0.0.1/fpwd";
        QytxLoginActivity page = openLogin();
        cancelAutoLogin();
        click(page, "qy_forgetpassword");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(QytxUserinfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/fpwd", next.getStringExtra("url"));
    }

    @Test
    public void userCentrePageServesItsScriptCalls() {
        // USERURL is the page that JavaScriptToJumppassword opens.
        AppConfig.USERURL = "http://127.0.0.1/user";
        Intent intent = new Intent(game, QytxUserinfoActivity.class).putExtra("url", "http://127.0.0.1/center");
        QytxUserinfoActivity page = Robolectric.buildActivity(QytxUserinfoActivity.class, intent).setup().get();
        WebView web = page.findViewById(AppConfig.resourceId(page, "webview", "id"));
        assertEquals("http://127.0.0.1/center", shadowOf(web).getLastLoadedUrl());
        // The page registers its JsInterface under the script name AndroidWebView.
        JsInterface js = (JsInterface) shadowOf(web).getJavascriptInterface("AndroidWebView");
        // Saving from script stores carol as the first saved account.
        js.JavaScriptSavepassword("carol", "pw3", "9");
        assertEquals("carol", new Seference(page).getPreferenceData("qyaccount_file_name", "qyaccount_1"));
        js.JavaScriptToJumppassword();
        assertEquals("http://127.0.0.1/user", shadowOf(page).getNextStartedActivity().getStringExtra("url"));
        js.JavascriptGoToout("http://127.0.0.1/out");
        // Going out and downloading both start activities whose data is the given URL.
        assertEquals("http://127.0.0.1/out", shadowOf(page).getNextStartedActivity().getDataString());
        js.JavascriptToDown("http://127.0.0.1/game.apk");
        assertEquals("http://127.0.0.1/game.apk", shadowOf(page).getNextStartedActivity().getDataString());
        JsInterface.CopyToClipboard("qytx");
        assertEquals("qytx", ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        JsInterface.towxapp();
        // Robolectric has no WeChat app installed, so the install-prompt toast is expected.
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        // With ispay false, switching user reports "logout" to the user listener and finishes the
        // page.
        js.JavascriptSwitchUser();
        assertTrue(heard.contains("logout:logout"));
        assertTrue(page.isFinishing());
        AppConfig.ispay = true;
        // With ispay true, the same call only shows the not-supported toast.
        js.JavascriptSwitchUser();
        assertEquals("此处不支持切换账号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticeDialogReportsBack() {
        // The dialog reports its close reason through the callback as a string.
        Noticedialog dialog = new Noticedialog(game, AppConfig.resourceId(game, "qytx_MyDialog", "style"),
                "http://127.0.0.1/notice", position -> heard.add("notice:" + position));
        dialog.show();
        assertEquals("http://127.0.0.1/notice", shadowOf(dialog.mWebvView).getLastLoadedUrl());
        // Showing the notice dialog sets isnopay; the back image clears it again.
        assertTrue(AppConfig.isnopay);
        // A JsInterface jump-to-login call closes the dialog and reports "close".
        new JsInterface(game).JavaScriptToJumpLogin();
        assertEquals("notice:close", heard.get(0));
        heard.clear();
        dialog.mImageview.performClick();
        assertEquals("notice:back", heard.get(0));
        assertFalse(AppConfig.isnopay);
    }

    @Test
    public void floatBallShowsHidesOpensUserCentreAndGoes() throws Exception {
        AppConfig.USERURL = "http://127.0.0.1/user";
        // intview must come before showFloat, since it builds the ball for this activity.
        FloatManager.intview(game);
        FloatManager.showFloat();
        shadowOf(game.getMainLooper()).idle();
        // mFloatView is private and static, so the ball is read by reflection with a null target.
        java.lang.reflect.Field field = FloatManager.class.getDeclaredField("mFloatView");
        field.setAccessible(true);
        View ball = (View) field.get(null);
        assertTrue(ball.isAttachedToWindow());
        assertEquals(View.VISIBLE, ball.getVisibility());
        FloatManager.hideFloat();
        assertEquals(View.GONE, ball.getVisibility());
        // performClick runs the ball's listener even while it is GONE, and that opens the user
        // centre at USERURL.
        ball.performClick();
        assertEquals("http://127.0.0.1/user", shadowOf(game).getNextStartedActivity().getStringExtra("url"));
        // Removal happens through the main looper, so it is idled before the check.
        FloatManager.destroyFloat();
        shadowOf(game.getMainLooper()).idle();
        assertFalse(ball.isAttachedToWindow());
    }

    @Test
    public void aesRoundTrip() throws Exception {
        // The ciphertext must differ from the input.
        AESCrypt aes = new AESCrypt();
        String secret = aes.encrypt("密码pw-123");
        assertNotEquals("密码pw-123", secret);
        // A second AESCrypt instance decrypts it, so the key does not depend on the instance.
        assertEquals("密码pw-123", new AESCrypt().decrypt(secret));
    }
}
