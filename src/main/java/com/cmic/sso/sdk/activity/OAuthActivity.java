/*
 * SMS-code login page. onCreate disables the phone field and both buttons and starts a
 * QueryInfoTask. The page becomes usable through onPageReady and onQuerySuccess, or closes through
 * onQueryFailure. Get-code stores the number, records the send time and starts SendSmsTask.
 * onSmsCodeSent then runs a 60-second countdown that keeps the button disabled. Confirm stores the
 * number and code, sends message 2, schedules message 9 after VERIFY_TIMEOUT and starts
 * VerifyTokenTask. The success and failure paths both remove message 9. uiHandler and
 * sharedContext are static and replaced by each new page.
 */
package com.cmic.sso.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cmic.sso.sdk.utils.PreferenceUtil;
import com.ldsgj.jq.R;

import org.json.JSONObject;

/**
 * 短信验证码登录页
 * <p>intent的extras作为请求参数（appid）；验证成功后token通过setResult交回</p>
 */
public class OAuthActivity extends Activity {
    /**
     * Milliseconds; message 9 is delivered ten seconds after confirm unless removed first.
     */
    static final long VERIFY_TIMEOUT = 10000;
    /**
     * Reassigned in every onCreate, so the countdown and any task using it talk to the most
     * recently created page.
     */
    static OAuthHandler uiHandler;
    static Context sharedContext;

    Bundle params;
    String errorMessage;
    volatile boolean verifying;
    String phoneNumber = "";
    String verifyCode = "";
    EditText phoneEdit;
    EditText codeEdit;
    Button confirmButton;
    Button getCodeButton;
    int retryCountdown;
    String token;
    JSONObject tokenResult;
    boolean tokenReady;
    private Dialog loadingDialog;

    // 倒计时：每秒减一并刷新页面（14）
    private final Runnable countdownTick = new Runnable() {
        @Override
        public void run() {
            retryCountdown--;
            uiHandler.sendEmptyMessage(14);
            // From 60, the 60th tick brings the count to 0, sends a last refresh and stops
            // reposting, which lets refreshLayout re-enable the button.
            if (retryCountdown > 0) {
                uiHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept, so the static field does not hold on to this activity.
        sharedContext = getApplicationContext();
        uiHandler = new OAuthHandler(this);
        // Must run before the get-code click writes sendsmstimes through PreferenceUtil.
        PreferenceUtil.init(this);
        params = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        setContentView(R.layout.umcsdk_oauth);
        phoneEdit = findViewById(R.id.umcsdk_phone_edit);
        codeEdit = findViewById(R.id.umcsdk_code_edit);
        confirmButton = findViewById(R.id.umcsdk_confirm);
        getCodeButton = findViewById(R.id.umcsdk_get_code);
        // Everything stays disabled until the page's query has finished.
        phoneEdit.setEnabled(false);
        confirmButton.setEnabled(false);
        getCodeButton.setEnabled(false);
        phoneEdit.addTextChangedListener(new PhoneNumberWatcher(this));
        codeEdit.addTextChangedListener(new VerifyCodeWatcher(this));
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed number goes into the shared params bundle that SendSmsTask receives.
                params.putString("phonenumber", phoneEdit.getText().toString().trim());
                PreferenceUtil.putLong("sendsmstimes", System.currentTimeMillis());
                new SendSmsTask(OAuthActivity.this, OAuthActivity.this, params).start();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                params.putString("phonenumber", phoneEdit.getText().toString().trim());
                params.putString("verifycode", codeEdit.getText().toString().trim());
                verifying = true;
                uiHandler.sendEmptyMessage(2);
                // Queued after message 2 and before the task starts, so a verification that never
                // reports still reaches the timeout message.
                uiHandler.sendEmptyMessageDelayed(9, VERIFY_TIMEOUT);
                new VerifyTokenTask(OAuthActivity.this).start();
            }
        });
        new QueryInfoTask(this).start();
    }

    void showFailureDialog() {
        hideLoadingDialog();
        // Removing message 9 keeps the timeout from firing after the failure has already been
        // shown.
        uiHandler.removeMessages(9);
        new AlertDialog.Builder(this).setTitle("登录失败").setMessage(errorMessage).setPositiveButton("确定", null).show();
    }

    void showLoadingDialog() {
        loadingDialog = ProgressDialog.show(this, null, "正在验证…");
    }

    void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    void onSmsCodeSent() {
        retryCountdown = 60;
        refreshLayout();
        uiHandler.postDelayed(countdownTick, 1000);
    }

    void onVerifySuccess() {
        hideLoadingDialog();
        uiHandler.removeMessages(9);
        // Success always answers "103000" with the token and number the page holds.
        setResult(RESULT_OK, new Intent().putExtra("resultCode", "103000").putExtra("token", token).putExtra("phonenumber", phoneNumber));
        finish();
    }

    void onVerifyFailure() {
        showFailureDialog();
    }

    void onQuerySuccess() {
        uiHandler.sendEmptyMessage(42);
    }

    void onQueryFailure() {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        // The error message itself is returned as the result code.
        setResult(RESULT_CANCELED, new Intent().putExtra("resultCode", errorMessage));
        finish();
    }

    // 按输入和倒计时刷新获取验证码按钮
    void refreshLayout() {
        // Example: at count 5 the button reads "重新获取(5)" and stays disabled; at count 0 with
        // "13800138000" typed (11 characters after trim) it is enabled.
        getCodeButton.setText(retryCountdown > 0 ? "重新获取(" + retryCountdown + ")" : "获取验证码");
        getCodeButton.setEnabled(retryCountdown <= 0 && phoneEdit.getText().toString().trim().length() == 11);
    }

    void onPageReady() {
        phoneEdit.setEnabled(true);
    }

    // 可在后台线程调用
    void showErrorMessage() {
        // Toast must be shown on the UI thread, so the call is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(OAuthActivity.this, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }
}
