/*
 * Page-listener implementation that only holds a reference to its OAuthActivity and adds no
 * methods.
 */
package com.cmic.sso.sdk.activity;

import com.cmic.sso.sdk.utils.OAuthPageListener;

/**
 * OAuth页面回调
 */
class OAuthCallback implements OAuthPageListener {

    final OAuthActivity activity;

    OAuthCallback(OAuthActivity act) {
        activity = act;
    }

}
