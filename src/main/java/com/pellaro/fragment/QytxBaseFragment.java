/*
 * Shared base for the account fragments: it sets up the preference store and the SD-card user
 * file, shows toasts, swaps fragments and builds the callback used after a register request. On a
 * successful registration it records the account in AppConfig, the preferences and the SD card,
 * then posts a LoginMessageinfo to QYTXApi.handler with what = 1 and closes the hosting activity.
 */
package com.pellaro.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.http.JSONParse;
import com.pellaro.httpnew.CallBackString;
import com.pellaro.model.LoginMessage;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.utils.Seference;
import com.pellaro.utils.UserInfo;
import com.pellaro.utils.Utils;

/**
 * 账号页面的基类
 */
public class QytxBaseFragment extends Fragment {
	protected Seference mSeference;
	protected UserInfo mUserinfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSeference = new Seference(getActivity());
		mUserinfo = new UserInfo();
	}

	/**
	 * The toast is skipped once the fragment is detached, since network callbacks can arrive after
	 * that.
	 */
	public void showMsg(String msg) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	public void sendData(int what, Object obj, Handler handler) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	public void addFragmentToActivity(FragmentManager manager, Fragment fragment, int containerId) {
		// Replaces whatever is in the container and adds the change to the back stack, so Back
		// returns to the previous fragment.
		manager.beginTransaction().replace(containerId, fragment).addToBackStack(null).commit();
	}

	// valid 为网址时打开实名认证页面
	public void turnToIntent(String valid) {
		// Only values starting with "http" open the page; null, empty or other values do nothing.
		if (valid != null && valid.startsWith("http") && getActivity() != null) {
			Intent intent = new Intent(getActivity(), QytxUserinfoActivity.class);
			intent.putExtra("url", valid);
			startActivity(intent);
		}
	}

	// 登录结果交给游戏的监听
	public void wrapaLoginInfo(String result, String msg, String username, String uid, String time, String gametoken, String sessid) {
		LoginMessageinfo info = new LoginMessageinfo();
		info.setResult(result);
		info.setMsg(msg);
		info.setUid(uid);
		info.setTime(time);
		info.setGametoken(gametoken);
		info.setSessid(sessid);
		Message message = new Message();
		message.what = 1;
		message.obj = info;
		QYTXApi.handler.sendMessage(message);
	}

	// 注册的返回：成功即登录，失败显示服务器的消息
	protected CallBackString registerCallBack() {
		return new CallBackString() {
			@Override
			public void onResponse(String result) {
				try {
					LoginMessage lm = (LoginMessage) JSONParse.parseRegister(result);
					// A false result shows the server's message; a body that is not JSON throws
					// and shows the generic failure text instead.
					if (lm.getResult()) {
						registerSuccess(lm);
					} else {
						showMsg(lm.getMsg());
					}
				} catch (Exception e) {
					showMsg("注册失败");
				}
			}

			@Override
			public void onFailure(int errno, String message) {
				// The HTTP status is appended, or -1 when the request failed before any response
				// arrived.
				showMsg("网络连接失败，请检查您的网络连接!" + errno);
			}
		};
	}

	// 注册成功即登录：保存账号、交出登录结果并关闭页面
	private void registerSuccess(LoginMessage lm) {
		// Account details are written in turn to AppConfig, the recent-accounts preferences,
		// AppConfig.saveMap, the game-user preferences and then the SD-card file.
		AppConfig.uid = lm.getUid();
		AppConfig.userName = lm.getUname();
		AppConfig.USERURL = lm.getUserurl();
		mSeference.saveAccount(lm.getUname(), lm.getPwd(), lm.getUid());
		AppConfig.saveMap(lm.getUname(), lm.getPwd(), lm.getUid());
		Utils.saveSeferencegameuser(getActivity(), lm);
		QYTXApi.saveUserToSd(getActivity());
		// AppConfig.Sessid is passed through as it is; registration does not change it.
		wrapaLoginInfo("success", lm.getMsg(), lm.getUname(), lm.getUid(), lm.getTime(), lm.getGametoken(), AppConfig.Sessid);
		showMsg("注册成功");
		getActivity().finish();
	}
}
