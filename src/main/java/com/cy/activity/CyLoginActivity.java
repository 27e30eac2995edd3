package com.cy.activity;

import com.pellaro.activity.QytxLoginActivity;

/**
 * CY的账号登录页，与QYTX的登录页相同
 */
public class CyLoginActivity extends QytxLoginActivity {
}
