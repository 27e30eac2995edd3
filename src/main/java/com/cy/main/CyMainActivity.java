/*
 * Demo activity that drives the CYApi SDK: each button calls one SDK action (init, login, role
 * data report, two payments, account switch, exit, network check), and every Activity lifecycle
 * callback is forwarded to the matching CYApi method right after its super call. The appid and
 * appkey fields are the shared state, passed into init, login and both payment requests. onCreate
 * sets up the window, inflates the layout, calls CYApi.onCreate, wires the buttons and then
 * registers the logout listener. Results from the SDK are only logged or toasted; nothing here
 * changes behaviour based on them.
 */
package com.cy.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.cy.common.CYApi;
import com.cy.common.CyApiListenerInfo;
import com.cy.common.CyExitListener;
import com.cy.common.CyInitListener;
import com.cy.common.CyUserApiListenerInfo;
import com.cy.model.CyLoginMessageinfo;
import com.cy.model.CyPaymentInfo;
import com.cy.utils.CyUtils;
import com.ldsgj.jq.R;

public class CyMainActivity extends Activity implements View.OnClickListener {
    /**
     * Field names do not match actions: onClick branches on resource ids, so for example mBtnexit
     * (id switch_account) runs exit and mBtaccount (id separator) runs switchAccount.
     */
    public Button mBtninit, mBtnlogin, mBtninfo, mBtnpay, mBtnexit, mBtaccount,mbpayyuan,mBcesi;
    /**
     * These two values feed init, login and both payment builders, so changing them changes every
     * SDK call at once.
     */
    private int appid = 0;
    private String appkey = "YOUR_APP_KEY";

    /**
     * Must run after setContentView, because findViewById resolves against the inflated layout;
     * before that it returns null and setOnClickListener throws.
     */
    private void initView() {
        mBtninit = (Button) findViewById(R.id.sdk_platform_yyw);
        mBtnlogin = (Button) findViewById(R.id.send_to_format);
        mBtninfo = (Button) findViewById(R.id.signature_error);
        mBtnpay = (Button) findViewById(R.id.start_download_gift_box);
        mBtnexit = (Button) findViewById(R.id.switch_account);
        mBtaccount = (Button) findViewById(R.id.separator);
        mbpayyuan=(Button) findViewById(R.id.start_game);
        mBcesi=(Button) findViewById(R.id.switch_account_url);
        mBtninit.setOnClickListener(this);
        mBtnlogin.setOnClickListener(this);
        mBtninfo.setOnClickListener(this);
        mBtnpay.setOnClickListener(this);
        mBtnexit.setOnClickListener(this);
        mBtaccount.setOnClickListener(this);
        mbpayyuan.setOnClickListener(this);
        mBcesi.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on unfiltered; requestCode is not checked here, so the SDK sees
        // results of any activity this one started.
        CYApi.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Ids are tested in turn and at most one branch runs per click; an unmatched id does
        // nothing.
        if (v.getId() == R.id.sdk_platform_yyw) {
            // Success and failure are only logged, so the other buttons stay usable even if init
            // failed.
            CYApi.initInterface(this,
                    appid,
                    appkey, new CyInitListener() {

                        @Override
                        public void Success(String result) {
                            Log.i("kk", "初始化成功"+result);

                        }

                        @Override
                        public void fail(String msg) {
                            Log.i("kk", msg);

                        }
                    });

        } else if (v.getId() == R.id.send_to_format) {
            CYApi.login(this, appid, appkey, new CyApiListenerInfo() {


                @Override
                public void onSuccess(Object result) {
                    // A null result is ignored; any non-null result is cast to CyLoginMessageinfo,
                    // so another type would throw ClassCastException.
                    if (result != null) {
                        CyLoginMessageinfo mMessageinfo=(CyLoginMessageinfo) result;
                        Log.i("kk", "登录结果:"+mMessageinfo.getResult()+"|msg"+mMessageinfo.getMsg()+"|gametoken"+mMessageinfo.getGametoken()+
                                "|time"+mMessageinfo.getTime()+"|uid"+mMessageinfo.getUid()+"|sessid"+mMessageinfo.getSessid()+CYApi.getGameurl(CyMainActivity.this));

                    }

                }

            });

        } else if (v.getId() == R.id.separator) {
            CYApi.switchAccount();

        } else if (v.getId() == R.id.signature_error) {
            // All arguments are positional strings, so swapping two of them still compiles; keep
            // the order the SDK method declares.
            CYApi.setExtData(this,
                "enterServer",
                "11",
                "奇遇天下",
                "99",
                "1",
                "1区",
                "80",
                "8",
                "逍遥",
                "",
                ""
            );
        } else if (v.getId() == R.id.start_download_gift_box) {
            CyPaymentInfo info = new CyPaymentInfo();
            info.setAppid(appid);
            info.setAppKey(appkey);
            info.setAgent("");
            info.setAmount("1");
            // The bill number is the current time in milliseconds as a string, e.g. 12345 ms gives
            // "12345"; two orders built in the same millisecond get the same number.
            info.setBillno(System.currentTimeMillis()+"");
            info.setExtrainfo("");
            info.setSubject("元宝");
            info.setIstest("1");
            info.setRoleid("1111");
            info.setRolename("jq");
            info.setRolelevel("100");
            info.setServerid("8888");
            info.setUid("");
            CYApi.payment(CyMainActivity.this,
            info,new CyApiListenerInfo() {

                @Override
                public void onSuccess(Object object) {
                    super.onSuccess(object);
                    if (object != null) {
                        Log.i("kk","充值界面关闭"+object.toString());

                    }
                }
            });


        } else if (v.getId() == R.id.start_game) {
            // Same request as the other payment button except the amount, "50" instead of "1"; the
            // builders are duplicated, so edit both.
            CyPaymentInfo info = new CyPaymentInfo();
            info.setAppid(appid);
            info.setAppKey(appkey);
            info.setAgent("");
            info.setAmount("50");
            info.setBillno(System.currentTimeMillis()+"");
            info.setExtrainfo("");
            info.setSubject("元宝");
            info.setIstest("1");
            info.setRoleid("1111");
            info.setRolename("jq");
            info.setRolelevel("100");
            info.setServerid("8888");
            info.setUid("");
            CYApi.payment(CyMainActivity.this,
                    info,new CyApiListenerInfo() {



                        @Override
                        public void onSuccess(Object object) {
                            super.onSuccess(object);
                            if (object != null) {

                                Log.i("kk","充值界面关闭"+object.toString());

                            }
                        }
                    });

        } else if (v.getId() == R.id.switch_account) {
            CYApi.exit(CyMainActivity.this, new CyExitListener(){

                @Override
                public void ExitSuccess(String msg) {
                    // System.exit ends the process without finishing the activity, so onDestroy
                    // and CYApi.onDestroy do not run on this path.
                    System.exit(0);
                }

                @Override
                public void fail(String msg) {

                }
            });

        }else if (v.getId() == R.id.switch_account_url) {
            Log.i("kk", "ww"+CyUtils.isNetworkAvailable(this));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.material_grey_50);
        CYApi.onCreate(this);
        initView();
        CYApi.setUserListener(new CyUserApiListenerInfo() {
            @Override
            public void onLogout(Object result) {
                super.onLogout(result);
                // result.toString() throws if the SDK passes null on logout.
                Toast.makeText(CyMainActivity.this, result.toString()+"登出", Toast.LENGTH_LONG).show();

            }
        });
        Log.i("kk", "重启");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CYApi.onDestroy(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed by returning true, whatever the exit outcome, so the activity
        // never closes through the default back handling; other keys fall through to super.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            CYApi.exit(CyMainActivity.this, new CyExitListener() {

                @Override
                public void ExitSuccess(String stat) {
                    System.exit(0);
                }

                @Override
                public void fail(String msg) {

                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called, so getIntent still returns the intent that first started the
        // activity.
        CYApi.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause, restart, resume and stop are each forwarded after super, so the SDK sees them in
        // the order Android delivers them.
        CYApi.onPause(this);
    }

    @Override
    protected void onRestart() {

        super.onRestart();
        CYApi.onRestart(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
        CYApi.onResume(this);
    }

    @Override
    protected void onStop() {

        super.onStop();
        CYApi.onstop(this);
    }

}
