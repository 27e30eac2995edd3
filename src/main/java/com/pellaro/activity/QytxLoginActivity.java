/*
 * Hosts the account login fragment in the qycontent container.
 */
package com.pellaro.activity;

import android.os.Bundle;

import com.pellaro.config.AppConfig;
import com.pellaro.fragment.QytxUserLoginFragment;

/**
 * 账号登录页，内容为 qycontent 中的登录/注册页面
 */
public class QytxLoginActivity extends QytxBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(this, "qylogin_activity", "layout"));
		// The fragment is added only on a fresh start; after recreation the fragment manager
		// restores the existing one, so it is never added twice.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.add(AppConfig.resourceId(this, "qycontent", "id"), new QytxUserLoginFragment()).commit();
		}
	}
}
