/*
 * Account registration screen: on submit it checks that account and password are not blank after
 * trimming, then sends a register request with empty strings for the code and the last argument,
 * handled by the shared register callback.
 */
package com.pellaro.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pellaro.config.AppConfig;
import com.pellaro.sdk.QySDK;
import com.pellaro.utils.Utils;

/**
 * 账号注册
 */
public class QytxUserRegisterFragment extends QytxBaseFragment implements View.OnClickListener {
	private EditText mAccountEt, mPasswordEt;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(AppConfig.resourceId(getActivity(), "qyuser_register", "layout"), container, false);
		mAccountEt = (EditText) view.findViewById(AppConfig.resourceId(getActivity(), "qy_reg_account", "id"));
		mPasswordEt = (EditText) view.findViewById(AppConfig.resourceId(getActivity(), "qy_reg_password", "id"));
		view.findViewById(AppConfig.resourceId(getActivity(), "qy_reg_submit", "id")).setOnClickListener(this);
		view.setClickable(true);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Trimming means a value of only spaces counts as empty and is rejected.
		String account = mAccountEt.getText().toString().trim();
		String pwd = mPasswordEt.getText().toString().trim();
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
			showMsg("账号和密码不能为空！");
			return;
		}
		QySDK.get().startRegister(getActivity(), AppConfig.appId, AppConfig.appKey, Utils.getAgent(getActivity()),
				account, pwd, "", "", registerCallBack());
	}
}
