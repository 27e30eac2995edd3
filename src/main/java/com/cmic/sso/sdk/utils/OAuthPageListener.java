package com.cmic.sso.sdk.utils;

/**
 * 短信登录页面的监听
 */
public interface OAuthPageListener {
}
