/*
 * Drives both login pages under Robolectric from a plain host activity, the way a player would. It
 * starts LoginAuthActivity and then OAuthActivity with startActivityForResult, and rebuilds each
 * started intent as a live activity. It then works that page's views and prints the result code
 * and extras the page sets. The one-tap flow ticks the agreement box and clicks login. The SMS
 * flow waits for the phone field, types the number, requests a code, copies it from
 * SmsCodeRequest.inbox and confirms.
 */
package com.cmic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.cmic.sso.sdk.activity.OAuthActivity;
import com.cmic.sso.sdk.net.request.SmsCodeRequest;
import com.ldsgj.jq.R;
import com.ldsgj.jq.SdkTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An app opening the one-tap login page and the SMS login page, as the player would use them;
 * prints the result each page hands back.
 *   mvn -q test -Dtest=LoginPagesExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPagesExample extends SdkTestBase {

    /**
     * Both pages call setResult before finish(), so once isFinishing is true the shadow already
     * holds the result code and intent read below.
     */
    private void printResult(String page, Activity started) {
        waitFor(started::isFinishing);
        Intent data = shadowOf(started).getResultIntent();
        System.out.println("== " + page + " result " + shadowOf(started).getResultCode() + " " + data.getExtras());
    }

    @Test
    public void run() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        app.startActivityForResult(new Intent(app, LoginAuthActivity.class).putExtra("phonenumber", "13800138000").putExtra("appid", "300"), 1);
        // getNextStartedActivity returns the intent the host just started; building the activity
        // from it is what hands the phonenumber and appid extras to the page's onCreate.
        Activity oneTap = Robolectric.buildActivity(LoginAuthActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((CheckBox) oneTap.findViewById(R.id.umcsdk_check)).setChecked(true);
        // Without the box checked, login() only shows the agreement dialog and returns, so no
        // result would ever be set.
        oneTap.findViewById(R.id.umcsdk_login).performClick();
        printResult("one-tap login", oneTap);

        app.startActivityForResult(new Intent(app, OAuthActivity.class).putExtra("appid", "300"), 2);
        Activity sms = Robolectric.buildActivity(OAuthActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        EditText phone = sms.findViewById(R.id.umcsdk_phone_edit);
        // The page disables this field in onCreate and re-enables it only through onPageReady, so
        // the number is typed after that.
        waitFor(phone::isEnabled);
        phone.setText("13800138000");
        sms.findViewById(R.id.umcsdk_get_code).performClick();
        // The code is read from the request's inbox, keyed by the same phone number, rather than
        // typed by hand.
        waitFor(() -> SmsCodeRequest.inbox.containsKey("13800138000"));
        ((EditText) sms.findViewById(R.id.umcsdk_code_edit)).setText(SmsCodeRequest.inbox.get("13800138000"));
        Button confirm = sms.findViewById(R.id.umcsdk_confirm);
        // Confirm also starts disabled in onCreate, so it is clicked only after the page has
        // enabled it.
        waitFor(confirm::isEnabled);
        confirm.performClick();
        printResult("SMS login", sms);
    }
}
