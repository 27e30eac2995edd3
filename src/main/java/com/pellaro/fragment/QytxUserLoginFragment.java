/*
 * Runs an SDK login screen. On start it fills the account and password fields from saved
 * preferences, from an account file, or from a newly registered account, and then shows a blocking
 * dialog that counts down and logs in automatically. Network callbacks, a timer task and a
 * background tick thread never touch views directly; they post messages to the shared handler,
 * which fills fields, shows the account popup, dismisses the dialog and finishes the activity.
 * Auto-login is coordinated through the flag and retryCount fields. Saved accounts sit in three
 * parallel lists, kept index-aligned so the popup can restore name, password and uid together.
 */
package com.pellaro.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.http.JSONParse;
import com.pellaro.httpnew.CallBackString;
import com.pellaro.model.LoginMessage;
import com.pellaro.sdk.QySDK;
import com.pellaro.utils.Utils;
import com.pellaro.view.AutiLoginDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * 用户登录界面
 *
 */
public class QytxUserLoginFragment extends QytxBaseFragment implements
        View.OnClickListener {
    private EditText mNameEt, mPasswordEt;
    private TextView mForgetpassword;
    private Button mBlogin, mBphoneregister, mBuserregister;

    private ImageView mIuserlist;
    private Timer timer;
    private LinearLayout mLinearUl;
    /**
     * Screen rectangle of the name field. It is allocated in inipopWindow and reused by the
     * handler to place the popup, so the popup must be built before FLAG_SHOW_POPWINDOW is
     * handled.
     */
    private Rect mRectSrc;

    private String path = "";// 路径
    private PopupWindow popupWindow;
    private String username = "";
    private String pwd;
    /**
     * Keeps the auto-login tick thread running while true. It is cleared by the third tick, by the
     * dialog's cancel button and by onDestroy.
     */
    private boolean flag = true;
    /**
     * Counts auto-login ticks. Starting at 1, the ticks see 1, 2 and then 3, and only the third
     * (above 2) starts the login. The request therefore goes out about 1.8 seconds after the
     * dialog opens: ticks come at 0, 900 and 1800 ms.
     */
    private int retryCount = 1;
    /**
     * These local codes are case labels in the same switch as the AppConfig codes, so every value
     * there must be a compile-time constant and distinct.
     */
    private final int FLAG_AUTO_LOGIN = 51;
    private final int FLAG_AUTO_LOGIN_HTTP = 52;
    private AutiLoginDialog mAutodialog;

    /**
     * Parallel account lists: index i in each list belongs to the same account. They are filled by
     * insertDataFromSerference or insertDataFromFile and read by the popup and by intView.
     */
    List<String> moreCountList = new ArrayList<String>();
    List<String> morePwdList = new ArrayList<String>();
    List<String> moreUidList = new ArrayList<String>();
    /**
     * Account maps read from preferences, keyed by account, password and uid.
     */
    List<HashMap<String, String>> contentList = new ArrayList<HashMap<String, String>>();
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment. The tick thread, the timer task and the SDK callbacks reach the views only
     * through these messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AppConfig.REGISTER_SUCCESS:// 执行申请账号操作
                    // Puts the newly registered account into the fields, so the countdown login
                    // started below sends exactly these credentials.
                    LoginMessage message = (LoginMessage) msg.obj;
                    mNameEt.setText(message.getUname());
                    mPasswordEt.setText(message.getPwd());
                    
                    showAutoDialog();
                    break;
                case AppConfig.LOGIN_SUCCESS:// 登陆成功跳转
                    // The dialog exists only if showAutoDialog has run with ISACCOUNT true, hence
                    // the null check.
                    if (mAutodialog != null) {
                        mAutodialog.dismiss();
                    }
                    showMsg("登录成功");
                    LoginMessage m = (LoginMessage) msg.obj;
                    // Passes the validity value from the login response on, then finishes the
                    // activity only if the fragment is still attached.
                    turnToIntent(m.getValid());
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    break;
                case AppConfig.FLAG_SHOW_POPWINDOW:
                    mNameEt.getGlobalVisibleRect(mRectSrc);
                    // Gets the field's left and bottom edges from its centre. For example, left
                    // 100 and width 400 give centerX 300, so picLeft is 300 - 200 = 100 and the
                    // popup drops down aligned under the field.
                    int picLeft = mRectSrc.centerX() - mRectSrc.width() / 2;
                    int picBottom = mRectSrc.centerY() + mRectSrc.height()
                            / 2;
                    popupWindow.showAtLocation(mLinearUl, Gravity.NO_GRAVITY, picLeft, picBottom);
                    break;
                case AppConfig.FLAG_FAIL:// 失败

                    if (mAutodialog != null) {
                        mAutodialog.dismiss();
                    }
                    String content = (String) msg.obj;
                    showMsg(content);
                    break;
                case FLAG_AUTO_LOGIN:
                    // Earlier ticks only advance the counter. The third hands off to
                    // FLAG_AUTO_LOGIN_HTTP and clears flag, so the tick thread exits at its next
                    // check.
                    if (retryCount > 2) {
                        handler.sendEmptyMessage(FLAG_AUTO_LOGIN_HTTP);
                        flag = false;

                    }
                    retryCount = retryCount + 1;
                    break;
                case FLAG_AUTO_LOGIN_HTTP:
                    // Reads the fields when the message is handled, so edits made during the
                    // countdown are the ones sent.
                    username = mNameEt.getText().toString().trim();
                    pwd = mPasswordEt.getText().toString().trim();
                    login(username, pwd);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a new popup on every call. It reloads the account lists (from preferences when they
     * hold data, otherwise from the file), binds the names to the list, and sizes the popup to the
     * name field's current width.
     */
    private void inipopWindow() {
        mRectSrc = new Rect();
        mNameEt.getGlobalVisibleRect(mRectSrc);
        View view = LayoutInflater.from(getActivity()).inflate(
                AppConfig.resourceId(getActivity(), "qypopwindow", "layout"),
                null);
        // Any touch reaching the popup's root closes it; returning false leaves the event
        // unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        if (mSeference.isExitData()) {
            insertDataFromSerference();
        } else {
            insertDataFromFile();
        }
        ListView listView = (ListView) view.findViewById(AppConfig.resourceId(
                getActivity(), "poplist", "id"));
        // The adapter shows only account names; passwords and uids stay in the parallel lists at
        // the same position.
        listView.setAdapter(new ArrayAdapter(getActivity(), AppConfig
                .resourceId(getActivity(), "qyitemcountlist", "layout"),
                AppConfig.resourceId(getActivity(), "TextView", "id"),
                moreCountList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                mNameEt.setText(moreCountList.get(position));
                mPasswordEt.setText(morePwdList.get(position));
                // Besides filling the fields, picking an entry sets the global uid at once, before
                // any login.
                AppConfig.uid = moreUidList.get(position);
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(AppConfig.resourceId(getActivity(),
                "qytx_popwindow_anim_style", "style"));
        // The width is fixed to the measured field width; if the field had no visible area, the
        // new Rect stays empty and the width is zero.
        popupWindow.setWidth(mRectSrc.width());
    }

    /**
     * Runs on the Timer's own thread, so it only posts FLAG_SHOW_POPWINDOW and leaves showing the
     * popup to the handler.
     */
    private class myPopupWindow extends TimerTask {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = AppConfig.FLAG_SHOW_POPWINDOW;
            handler.sendMessage(msg);
        }
    }

    /**
     * Rebuilds the parallel lists from the user file, whose values are read under the keys user0
     * to user(n-1), where n is the map size, each value being account:password:uid.
     */
    private void insertDataFromFile() {
        moreCountList.clear();
        morePwdList.clear();
        moreUidList.clear();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        Map userMap = mUserinfo.userMap();
        // A missing userI key yields null and is skipped. A key not of that form still adds to the
        // size, so it shifts which indices are read.
        for (int i = 0; i < userMap.size(); i++) {
            String s = (String) userMap.get("user" + i);
            String count = "empty";
            String pwd = "empty";
            String uid = "empty";
            if (s == null) {
                count = "empty";
            } else {
                // Only values that split into exactly three parts are accepted. For example,
                // "alice:secret:42" gives alice, secret and 42, while "alice:secret" and
                // "alice:secret:" (split drops the trailing empty part) are skipped.
                if (s.split(":").length == 3) {
                    count = s.split(":")[0];
                } else {
                    count = "empty";
                }
            }
            if (s == null) {
                pwd = "empty";
            } else {
                if (s.split(":").length == 3) {
                    pwd = s.split(":")[1];
                } else {
                    pwd = "empty";
                }
            }
            if (s == null) {
                uid = "empty";
            } else {
                if (s.split(":").length == 3) {
                    uid = s.split(":")[2];
                } else {
                    uid = "empty";
                }
            }
            // A part that is still "empty", including one literally holding that word, marks the
            // entry invalid. Skipping it keeps the three lists the same length.
            if (uid.equals("empty")) {
                continue;
            }
            if (count.equals("empty")) {
                continue;
            }
            if (pwd.equals("empty")) {
                continue;
            }
            moreCountList.add(count);
            morePwdList.add(pwd);
            moreUidList.add(uid);
        }
        // The second pass copies every valid entry into preferences. It walks from the highest
        // index down to user0, so saveAccount receives the entries in reverse file order.
        for (int i = userMap.size() - 1; i >= 0; i--) {
            String s = (String) userMap.get("user" + i);
            String count = "empty";
            String pwd = "empty";
            String uid = "empty";
            if (s == null) {
                count = "empty";
            } else {
                if (s.split(":").length == 3) {
                    count = s.split(":")[0];
                } else {
                    count = "empty";
                }
            }
            if (s == null) {
                pwd = "empty";
            } else {
                if (s.split(":").length == 3) {
                    pwd = s.split(":")[1];
                } else {
                    pwd = "empty";
                }
            }
            if (s == null) {
                uid = "empty";
            } else {
                if (s.split(":").length == 3) {
                    uid = s.split(":")[2];
                } else {
                    uid = "empty";
                }
            }
            if (count.equals("empty")) {
                continue;
            }
            if (pwd.equals("empty")) {
                continue;
            }
            if (uid.equals("empty")) {
                continue;
            }
            mSeference.saveAccount(count, pwd, uid);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(
                AppConfig.resourceId(getActivity(), "qylogin_main", "layout"),
                container, false);
        // A clickable root consumes the taps that reach it.
        view.setClickable(true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here rather than in onCreateView, because intView relies on
        // getView(), which returns the view only after onCreateView has returned it.
        intView();
    }

    /**
     * Binds the views and picks the starting account: the first preference account, else the first
     * complete file entry, else a newly registered one. The first two open the auto-login dialog
     * directly; the register path does so when REGISTER_SUCCESS arrives.
     */
    private void intView() {
        mNameEt = (EditText) getView().findViewById(
                AppConfig.resourceId(getActivity(), "qy_edit_user", "id"));
        mPasswordEt = (EditText) getView().findViewById(
                AppConfig.resourceId(getActivity(), "qy_edit_pwd", "id"));
        mForgetpassword = (TextView) getView().findViewById(
                AppConfig.resourceId(getActivity(), "qy_forgetpassword", "id"));
        mForgetpassword.setOnClickListener(this);
        mBlogin = (Button) getView().findViewById(
                AppConfig.resourceId(getActivity(), "qy_login", "id"));
        mBlogin.setOnClickListener(this);
        mBphoneregister = (Button) getView().findViewById(
                AppConfig.resourceId(getActivity(), "qy_phonerregister", "id"));
        mBphoneregister.setOnClickListener(this);
        mBuserregister = (Button) getView().findViewById(
                AppConfig.resourceId(getActivity(), "qy_userregister", "id"));
        mBuserregister.setOnClickListener(this);
        mIuserlist = (ImageView) getView().findViewById(
                AppConfig.resourceId(getActivity(), "qy_userlist", "id"));
        mIuserlist.setOnClickListener(this);
        mLinearUl = (LinearLayout) getView().findViewById(
                AppConfig.resourceId(getActivity(), "linear", "id"));
        // Used only to post the popup message; cancelled in onDestroy.
        timer = new Timer();
        // mSeference
        if (mSeference.isExitData()) {
            String account = mSeference.getPreferenceData("qyaccount_file_name",
                    "qyaccount_1");
            String pwd = mSeference.getContentPW("qypassword_1");
            String uid = mSeference.getPreferenceData("qyaccount_file_name",
                    "qyuid_1");
            mNameEt.setText(account);
            mPasswordEt.setText(pwd);
            AppConfig.saveMap(account, pwd, uid);
            showAutoDialog();
        } else {
            // 文件
            if (mUserinfo.isFile()) {
                // Without storage write permission the file is not read at all, and a new account
                // is requested instead.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                    getRegister("", "", "", "1");
                } else {
                    insertDataFromFile();
                    // 文件中没有完整的账号：同没有文件，申请账号
                    if (moreCountList.isEmpty()) {
                        getRegister("", "", "", "1");
                        return;
                    }
                    // The lowest-numbered userN entry that parsed becomes the default account.
                    String account = moreCountList.get(0);
                    String pwd = morePwdList.get(0);
                    String uid = moreUidList.get(0);
                    mNameEt.setText(account);
                    mPasswordEt.setText(pwd);
                    AppConfig.saveMap(account, pwd, uid);
                    showAutoDialog();
                }

            } else {// 申请账号
                getRegister("", "", "", "1");
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 离开页面：停止自动登录的计时和定时器
        flag = false;
        // Drops any queued tick or pending login request, so no login is sent after leaving.
        // LOGIN_SUCCESS and FLAG_FAIL messages are not removed.
        handler.removeMessages(FLAG_AUTO_LOGIN);
        handler.removeMessages(FLAG_AUTO_LOGIN_HTTP);
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // The ids come from AppConfig.resourceId at run time, so they cannot be switch labels;
        // each branch compares against a fresh lookup.
        int id = v.getId();
        if (id == AppConfig.resourceId(getActivity(), "qy_login", "id")) { // 登录
            // Both values are trimmed, so input made only of spaces counts as empty.
            username = mNameEt.getText().toString().trim();
            pwd = mPasswordEt.getText().toString().trim();
            if (TextUtils.isEmpty(username)) {

                showMsg("账号不能为空！");
                return;
            }
            if (TextUtils.isEmpty(pwd)) {

                showMsg("密码不为空！");
                return;
            }
            login(username, pwd);
        } else if (id == AppConfig.resourceId(getActivity(), "qy_userregister", "id")) { // 用户注册
            QytxUserRegisterFragment detailsFragment = new QytxUserRegisterFragment();
            addFragmentToActivity(getFragmentManager(), detailsFragment, AppConfig
                    .resourceId(getActivity(), "qycontent", "id"));
        } else if (id == AppConfig.resourceId(getActivity(), "qy_phonerregister", "id")) { // 电话注册
            QytxPhoneRegisterFragment detailsFragment = new QytxPhoneRegisterFragment();
            addFragmentToActivity(getFragmentManager(), detailsFragment, AppConfig
                    .resourceId(getActivity(), "qycontent", "id"));
        } else if (id == AppConfig
                .resourceId(getActivity(), "qy_forgetpassword", "id")) { // 忘记密码
            Intent intent = new Intent();
            // The user info activity is opened with the forgot-password address passed under the
            // "url" extra.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("url", AppConfig.FPWD);
            intent.setClass(getActivity(), QytxUserinfoActivity.class);
            startActivity(intent);
        } else if (id == AppConfig.resourceId(getActivity(), "qy_userlist", "id")) { // 查
            // The popup is offered when either source may hold accounts. The 5 ms timer delay
            // hands the showing step to the handler after inipopWindow has built the popup.
            if (mSeference.isExitData()) {
                inipopWindow();
                timer.schedule(new myPopupWindow(), 5);
            } else {
                if (mUserinfo.isFile()) {
                    inipopWindow();
                    timer.schedule(new myPopupWindow(), 5);
                } else {//没有文件和SH
                    showMsg("亲,快点登陆吧!");
                }
            }
        }
    }

    /**
     * 申请接口
     *
     * @param account
     * @param password
     * @param userurl
     * @param islone
     */
    public void getRegister(String account, String password, String userurl,
                            String islone) {
        // Requests a new account with empty credentials and "1". Every outcome goes to the
        // handler: REGISTER_SUCCESS with the parsed LoginMessage, or FLAG_FAIL with a text for a
        // transport error (with its code), a server message, a parse failure or a null body.
        QySDK.get().startRegister(getActivity(), AppConfig.appId,
                AppConfig.appKey, Utils.getAgent(getActivity()), account,
                password, userurl, islone, new CallBackString() {

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        sendData(AppConfig.FLAG_FAIL, "网络连接失败，请检查您的网络连接!" + errorNo, handler);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            try {
                                // Registration replies use the same parser as login replies and
                                // are judged by getResult.
                                LoginMessage lm = (LoginMessage) JSONParse.parseRegister(response);
                                if (lm.getResult()) {
                                    sendData(AppConfig.REGISTER_SUCCESS, lm, handler);
                                } else {
                                    sendData(AppConfig.FLAG_FAIL, lm.getMsg(), handler);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                sendData(AppConfig.FLAG_FAIL, "注册失败", handler);
                            }
                        } else {
                            sendData(AppConfig.FLAG_FAIL, "网络连接失败，请检查您的网络连接!", handler);
                        }
                    }
                });
    }

    /**
     * 登陆
     */
    private void login(final String username, final String password) {
        // Sends the credentials through the SDK and reports the outcome to the handler in the same
        // way as getRegister.
        QySDK.get().startLogon(getActivity(), AppConfig.appId,
                AppConfig.appKey, Utils.getAgent(getActivity()), username,
                password, new CallBackString() {
                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        sendData(AppConfig.FLAG_FAIL, "网络连接失败，请检查您的网络连接!" + errorNo, handler);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            try {
                                LoginMessage lm = (LoginMessage) JSONParse.parseRegister(response);
                                if (lm.getResult()) {
                                    // On success the session values go into AppConfig statics. The
                                    // credentials are then saved to preferences, the AppConfig
                                    // map, game user preferences and SD storage, all before
                                    // LOGIN_SUCCESS is posted, so everything is stored before the
                                    // handler finishes the activity.
                                    AppConfig.gametoken = lm.getGametoken();
                                    AppConfig.time = lm.getTime();
                                    AppConfig.uid = lm.getUid();
                                    // The name passed in is stored, not one from the response.
                                    AppConfig.userName = username;
                                    AppConfig.USERURL = lm.getUserurl();
                                    AppConfig.ORDERURL = lm.getOrderurl();
                                    AppConfig.LIBAOURL = lm.getLibaourl();
                                    AppConfig.SERVICEURL = lm.getServiceurl();
                                    AppConfig.TUIJIANURL = lm.getTuijianurl();
                                    mSeference.saveAccount(username, password,
                                            lm.getUid());
                                    AppConfig.saveMap(username, password,
                                            lm.getUid());
                                    Utils.saveSeferencegameuser(getActivity(),
                                            lm);
                                    QYTXApi.saveUserToSd(getActivity());
                                    wrapaLoginInfo("success", lm.getMsg(),
                                            username, lm.getUid(), lm.getTime(),
                                            lm.getGametoken(), AppConfig.Sessid);
                                    sendData(AppConfig.LOGIN_SUCCESS, lm, handler);// 成功
                                } else {
                                    sendData(AppConfig.FLAG_FAIL, lm.getMsg(), handler);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                sendData(AppConfig.FLAG_FAIL, "登录失败", handler);
                            }
                        } else {
                            sendData(AppConfig.FLAG_FAIL, "网络连接失败，请检查您的网络连接!", handler);
                        }
                    }
                });
    }

    /**
     * 读取已保存的账号数据
     */
    public boolean insertDataFromSerference() {
        moreCountList.clear();
        morePwdList.clear();
        moreUidList.clear();
        contentList = mSeference.getContentList();
        // A null list leaves all three lists empty and returns false; the callers here ignore the
        // return value.
        if (contentList == null) {
            return false;
        } else {
            for (int i = 0; i < contentList.size(); i++) {
                moreCountList.add(contentList.get(i).get("account"));
                morePwdList.add(contentList.get(i).get("password"));
                moreUidList.add(contentList.get(i).get("uid"));
            }
            return true;
        }
    }

    /**
     * When ISACCOUNT is false, the call only sets it to true and shows nothing, so that call
     * starts no auto-login.
     */
    public void showAutoDialog() {
        if (AppConfig.ISACCOUNT) {
            // The dialog is created once and reused. Its cancel button clears flag, which stops
            // the ticks before the login request fires and leaves the user to log in by hand.
            if (mAutodialog == null) {
                mAutodialog = new AutiLoginDialog(getActivity(), AppConfig.resourceId(getActivity(), "qytx_MyDialog", "style"),
                        new AutiLoginDialog.CancelListener() {

                            @Override
                            public void onClick(View v) {
                                flag = false;
                                mAutodialog.dismiss();
                            }
                        });
            }
            // Not cancelable, so the back key cannot close it; only the cancel button or the
            // handler dismisses it.
            mAutodialog.setCancelable(false);
            mAutodialog.show();
            // Each call starts a new tick thread. It posts FLAG_AUTO_LOGIN at once and then every
            // 900 ms while flag is true; the counting itself happens on the handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (flag) {
                        handler.sendEmptyMessage(FLAG_AUTO_LOGIN);
                        try {
                            Thread.sleep(900);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }).start();

        } else {
            AppConfig.ISACCOUNT = true;
        }
    }

}
