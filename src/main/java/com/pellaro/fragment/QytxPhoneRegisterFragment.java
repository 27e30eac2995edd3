/*
 * Phone registration screen with one click handler for two buttons: the get-code button asks the
 * server to text a code to the entered number, and submit registers with the phone number as
 * account, the typed password and that code. Both paths need a non-empty phone number first, and
 * the register result goes through the shared register callback.
 */
package com.pellaro.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pellaro.config.AppConfig;
import com.pellaro.httpnew.CallBackString;
import com.pellaro.sdk.QySDK;
import com.pellaro.utils.Utils;

import org.json.JSONObject;

/**
 * 手机注册：先取短信验证码，再以手机号为账号注册
 */
public class QytxPhoneRegisterFragment extends QytxBaseFragment implements View.OnClickListener {
	private EditText mPhoneEt, mCodeEt, mPasswordEt;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(AppConfig.resourceId(getActivity(), "qyphone_register", "layout"), container, false);
		mPhoneEt = (EditText) view.findViewById(AppConfig.resourceId(getActivity(), "qy_phone", "id"));
		mCodeEt = (EditText) view.findViewById(AppConfig.resourceId(getActivity(), "qy_code", "id"));
		mPasswordEt = (EditText) view.findViewById(AppConfig.resourceId(getActivity(), "qy_phone_pwd", "id"));
		view.findViewById(AppConfig.resourceId(getActivity(), "qy_getcode", "id")).setOnClickListener(this);
		view.findViewById(AppConfig.resourceId(getActivity(), "qy_phone_submit", "id")).setOnClickListener(this);
		// A clickable root stops taps on empty areas from reaching views beneath this fragment.
		view.setClickable(true);
		return view;
	}

	@Override
	public void onClick(View v) {
		String phone = mPhoneEt.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			showMsg("手机号不能为空！");
			return;
		}
		if (v.getId() == AppConfig.resourceId(getActivity(), "qy_getcode", "id")) {
			QySDK.get().startRequestSMS(getActivity(), AppConfig.appId, AppConfig.appKey, Utils.getAgent(getActivity()),
					phone, "1", new CallBackString() {
						@Override
						public void onResponse(String result) {
							try {
								showMsg(new JSONObject(result).optString("msg"));
							} catch (Exception e) {
								showMsg("发送失败");
							}
						}

						@Override
						public void onFailure(int errno, String message) {
							showMsg("网络连接失败，请检查您的网络连接!" + errno);
						}
					});
			return;
		}
		String code = mCodeEt.getText().toString().trim();
		String pwd = mPasswordEt.getText().toString().trim();
		if (TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
			showMsg("验证码和密码不能为空！");
			return;
		}
		// The phone number fills the account slot and the SMS code fills the slot the account form
		// leaves empty.
		QySDK.get().startRegister(getActivity(), AppConfig.appId, AppConfig.appKey, Utils.getAgent(getActivity()),
				phone, pwd, code, "", registerCallBack());
	}
}
