/*
 * One-tap login page. It copies the intent extras as the request, shows the phone number masked,
 * and lets login() proceed only with the agreement box checked. login shows a progress dialog,
 * posts an AuthTimeoutTask for AUTH_TIMEOUT ms and starts an AuthClickTask. onAuthResult stores
 * the outcome, and finishAuth hands it back. finishAuth cancels any pending timeout and returns
 * RESULT_OK only for code "103000". The back key and the back view both close through
 * ActivityCleanupCallback.
 */
package com.cmic.sso.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cmic.sso.sdk.auth.AuthManager;
import com.ldsgj.jq.R;

import org.json.JSONObject;

/**
 * 一键登录页
 * <p>intent的extras作为请求参数（phonenumber 本机号码，appid），结果（resultCode、resultString、token）通过setResult交回</p>
 */
public class LoginAuthActivity extends Activity {
    /**
     * Milliseconds; 8000 is eight seconds before the timeout task runs.
     */
    static final long AUTH_TIMEOUT = 8000;

    /**
     * Created without a Looper, so it binds to the thread building the activity, the main thread,
     * where timeout tasks then run.
     */
    Handler timeoutHandler = new Handler();
    LoginAuthHandler handler;
    Dialog loadingDialog;
    Dialog firstDialog;
    Dialog secondDialog;
    Button loginButton;
    CheckBox checkImage;
    Context context;
    // 所有一键登录页共用：登录成功后，下一次登录直接取Token
    static volatile boolean authPassed;
    AuthManager authHelper;
    Bundle params;
    /**
     * volatile so that a result stored on one thread is seen by finishAuth on another.
     */
    private volatile Intent authResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        handler = new LoginAuthHandler(this);
        authHelper = AuthManager.getInstance(this);
        // A copy, so later puts do not change the intent's own extras; with no extras, an empty
        // Bundle keeps the getString defaults working.
        params = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        setContentView(R.layout.umcsdk_login_auth);
        String phone = params.getString("phonenumber", "");
        ((TextView) findViewById(R.id.umcsdk_phone)).setText(phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        loginButton = findViewById(R.id.umcsdk_login);
        checkImage = findViewById(R.id.umcsdk_check);
        AgreementCheckListener checkListener = new AgreementCheckListener(this);
        checkImage.setOnCheckedChangeListener(checkListener);
        // Runs the listener once with false, so the unchecked state is applied before the player
        // touches the box.
        checkListener.onCheckedChanged(checkImage, false);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.umcsdk_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstDialog = new AlertDialog.Builder(LoginAuthActivity.this).setTitle("服务协议")
                        .setMessage("登录即同意《认证服务条款》").create();
                firstDialog.setOnKeyListener(new FirstDialogKeyListener(LoginAuthActivity.this));
                firstDialog.show();
            }
        });
        findViewById(R.id.umcsdk_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActivityCleanupCallback(LoginAuthActivity.this).onClose();
            }
        });
    }

    private void login() {
        if (!checkImage.isChecked()) {
            secondDialog = new AlertDialog.Builder(this).setMessage("请先阅读并同意服务协议").create();
            secondDialog.setOnKeyListener(new SecondDialogKeyListener(this));
            secondDialog.show();
            return;
        }
        loadingDialog = ProgressDialog.show(this, null, "正在登录…");
        AuthTimeoutTask timeoutTask = new AuthTimeoutTask(this, params);
        // The timeout is posted before the task starts, so a task that never reports still ends in
        // the timeout path.
        timeoutHandler.postDelayed(timeoutTask, AUTH_TIMEOUT);
        new AuthClickTask(this, timeoutTask).start();
    }

    @Override
    public void onBackPressed() {
        new ActivityCleanupCallback(this).onClose();
    }

    // 认证结果，在finishAuth时交回
    void onAuthResult(String resultCode, String resultString, Bundle bundle, JSONObject json) {
        // The token is "" when no JSON comes back; optString also yields "" when the key is
        // missing.
        authResult = new Intent().putExtra("resultCode", resultCode).putExtra("resultString", resultString)
                .putExtra("token", json == null ? "" : json.optString("token"));
    }

    void finishAuth() {
        // Passing null clears every pending callback on this handler, including the posted timeout
        // task.
        timeoutHandler.removeCallbacksAndMessages(null);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Intent result = authResult;
        // Example: code "103000" gives RESULT_OK with the stored intent; any other code, or no
        // stored result, gives RESULT_CANCELED.
        setResult(result != null && "103000".equals(result.getStringExtra("resultCode")) ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }

    // 用户关闭页面
    void closeAuth(boolean cancelled) {
        // Always answers code "200020" with the user-cancelled message, whatever the flag is.
        setResult(RESULT_CANCELED, new Intent().putExtra("resultCode", "200020").putExtra("resultString", "用户取消登录"));
        finish();
    }
}
