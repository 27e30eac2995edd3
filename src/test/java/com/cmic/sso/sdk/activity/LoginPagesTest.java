/*
 * Robolectric tests that drive the one-tap login page (LoginAuthActivity) and the SMS-code login
 * page (OAuthActivity) against the server that SdkTestBase starts. Each test builds a page from an
 * intent with appid and phone extras, clicks through its controls, runs the main looper with
 * waitFor, and checks the result code and extras that the page sets when it finishes. Some tests
 * write page fields directly, such as authPassed, retryCountdown or verifying, to reach a branch
 * at once.
 */
package com.cmic.sso.sdk.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;
import com.cmic.sso.sdk.net.request.SmsCodeRequest;
import com.ldsgj.jq.R;
import com.ldsgj.jq.SdkTestBase;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginPagesTest extends SdkTestBase {

    /**
     * Builds a one-tap page for the given number with appid 300, fully set up, and returns the
     * live activity.
     */
    private LoginAuthActivity oneTap(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginAuthActivity.class)
                .putExtra("phonenumber", phone).putExtra("appid", "300");
        return Robolectric.buildActivity(LoginAuthActivity.class, intent).setup().get();
    }

    /**
     * Gives the drawable resource that a view's background was created from, which tells the
     * checked and unchecked box images apart.
     */
    private static int background(android.view.View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * Waits until the page is finishing, because the result is set once the server's answer
     * arrives, and then reads the result intent.
     */
    private static Intent result(Activity a) {
        waitFor(a::isFinishing);
        return shadowOf(a).getResultIntent();
    }

    @Test
    public void oneTapLoginAsksForAgreementThenReturnsToken() {
        LoginAuthActivity page = oneTap("13800138000");
        // The number shown keeps the first three and last four digits and masks the middle four.
        assertEquals("138****8000", ((TextView) page.findViewById(R.id.umcsdk_phone)).getText().toString());
        assertEquals(R.drawable.umcsdk_uncheck_image, background(page.checkImage));
        // Clicking login without accepting the agreement opens the second dialog instead of
        // logging in, and the back key on that dialog only closes it.
        page.loginButton.performClick();
        assertTrue(page.secondDialog.isShowing());
        new SecondDialogKeyListener(page).onKey(page.secondDialog, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(page.secondDialog.isShowing());
        page.checkImage.setChecked(true);
        assertEquals(R.drawable.umcsdk_check_image, background(page.checkImage));
        page.loginButton.performClick();
        Intent result = result(page);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("103000", result.getStringExtra("resultCode"));
        assertTrue(result.getStringExtra("token").startsWith("STsid"));
        assertTrue(LoginAuthActivity.authPassed);
    }

    @Test
    public void passedAuthSkipsPreAuthWhileFailedPreAuthReportsItsCode() {
        // authPassed is static and outlives a page, so it is cleared so that the test starts on
        // the pre-auth path; the successful login of 13800138000 sets it again before the last
        // page.
        LoginAuthActivity.authPassed = false;
        LoginAuthActivity failed = oneTap("12345");
        failed.checkImage.setChecked(true);
        failed.loginButton.performClick();
        assertEquals("200010", result(failed).getStringExtra("resultCode"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failed).getResultCode());
        LoginAuthActivity first = oneTap("13800138000");
        first.checkImage.setChecked(true);
        first.loginButton.performClick();
        assertEquals("103000", result(first).getStringExtra("resultCode"));
        // a number that pre-auth refuses: only the direct path gives it a token
        LoginAuthActivity next = oneTap("12345");
        next.checkImage.setChecked(true);
        next.loginButton.performClick();
        assertEquals("103000", result(next).getStringExtra("resultCode"));
    }

    @Test
    public void noAnswerInTimeReportsTimeout() {
        LoginAuthActivity page = oneTap("13800138000");
        // Schedules the timeout task by hand on the page's handler, then moves the looper clock on
        // by exactly AUTH_TIMEOUT so that the task runs.
        page.timeoutHandler.postDelayed(new AuthTimeoutTask(page, page.params), LoginAuthActivity.AUTH_TIMEOUT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LoginAuthActivity.AUTH_TIMEOUT));
        assertEquals("102507", result(page).getStringExtra("resultCode"));
        assertEquals("请求超时", shadowOf(page).getResultIntent().getStringExtra("resultString"));
    }

    @Test
    public void themeImageAndCleanupOnClose() {
        // The preference is written before the page is built, so the page picks up the checked
        // image when it is set up.
        RuntimeEnvironment.getApplication().getSharedPreferences("umcsdk_remote", Context.MODE_PRIVATE).edit()
                .putString("checkedImage", "qytx_wechat").commit();
        LoginAuthActivity page = oneTap("13800138000");
        page.checkImage.setChecked(true);
        assertEquals(R.drawable.qytx_wechat, background(page.checkImage));
        // The protocol link opens the first dialog; the back button then closes it and finishes
        // the page with a result code of its own.
        page.findViewById(R.id.umcsdk_protocol).performClick();
        assertTrue(page.firstDialog.isShowing());
        page.findViewById(R.id.umcsdk_back).performClick();
        assertFalse(page.firstDialog.isShowing());
        assertEquals("200020", result(page).getStringExtra("resultCode"));
    }

    private OAuthActivity sms(String appid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OAuthActivity.class).putExtra("appid", appid);
        return Robolectric.buildActivity(OAuthActivity.class, intent).setup().get();
    }

    private String dialogMessage() {
        // Reads the message text of the dialog shown most recently, through the platform view
        // android.R.id.message.
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void smsLoginSendsCodeCountsDownAndVerifies() {
        OAuthActivity page = sms("300");
        // Typing starts only once the phone field is enabled, a state that waitFor lets the page
        // reach by running its server exchange.
        waitFor(page.phoneEdit::isEnabled);
        page.phoneEdit.setText("1380013800");
        assertFalse(page.getCodeButton.isEnabled());
        page.phoneEdit.setText("13800138001");
        assertTrue(page.getCodeButton.isEnabled());
        page.getCodeButton.performClick();
        // The countdown starts at 60, and after one simulated second the label shows 59, so it
        // ticks once per second.
        waitFor(() -> page.retryCountdown == 60);
        assertFalse(page.getCodeButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新获取(59)", page.getCodeButton.getText().toString());
        // The code the server sent is read from SmsCodeRequest.inbox, keyed by phone number; a
        // code shorter than six digits keeps confirm disabled.
        String code = SmsCodeRequest.inbox.get("13800138001");
        page.codeEdit.setText(code.substring(0, 5));
        assertFalse(page.confirmButton.isEnabled());
        // Picks a six-digit code that is sure to differ from the real one, so verification fails.
        page.codeEdit.setText(code.equals("000000") ? "111111" : "000000");
        assertTrue(page.confirmButton.isEnabled());
        page.confirmButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("103128 验证码错误", dialogMessage());
        // the number typed again after the code is the one the result carries
        page.phoneEdit.setText("");
        page.codeEdit.setText(code);
        assertFalse(page.confirmButton.isEnabled());
        page.phoneEdit.setText("13800138001");
        page.confirmButton.performClick();
        Intent result = result(page);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(page.token, result.getStringExtra("token"));
        assertEquals("13800138001", result.getStringExtra("phonenumber"));
        assertTrue(page.tokenReady);
    }

    @Test
    public void smsErrorsAndTimeout() {
        OAuthActivity page = sms("300");
        waitFor(page.phoneEdit::isEnabled);
        page.phoneEdit.setText("23800138000");
        page.getCodeButton.performClick();
        waitFor(() -> "请输入正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        page.phoneEdit.setText("13900139000");
        // Resetting retryCountdown lets each click send again at once; six sends in a row reach
        // the send-limit message.
        for (int i = 0; i < 6; i++) {
            page.retryCountdown = 0;
            page.getCodeButton.performClick();
        }
        waitFor(() -> "短信验证码下发次数已达上限".equals(ShadowToast.getTextOfLatestToast()));
        // Sets verifying and posts message 9 straight to the page's static handler; the checks
        // below expect this to show 请求超时 and clear the flag.
        page.verifying = true;
        OAuthActivity.uiHandler.sendEmptyMessage(9);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请求超时", dialogMessage());
        assertFalse(page.verifying);
    }

    @Test
    public void failedQueryClosesPage() {
        // With an empty appid the page finishes on its own and puts the error text in its result
        // code.
        OAuthActivity page = sms("");
        assertEquals("appid为空", result(page).getStringExtra("resultCode"));
    }
}
