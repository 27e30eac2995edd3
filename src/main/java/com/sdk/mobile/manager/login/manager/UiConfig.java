/*
 * Holds the settings for a customised login screen: a background value, one settings object per
 * screen element, a waiting message, an untyped list and three flags. It implements Serializable
 * so a whole config can travel as an Intent extra. CucWebViewActivity reads one under the key
 * "uiConfig" and uses isAdapterSystemBar and getNavigationBar to style its window. Every setter
 * stores the given reference as is, and every getter returns the stored one, so objects shared
 * with a caller stay shared.
 */
package com.sdk.mobile.manager.login.manager;

import com.sdk.mobile.manager.login.views.AppName;
import com.sdk.mobile.manager.login.views.Brand;
import com.sdk.mobile.manager.login.views.Loading;
import com.sdk.mobile.manager.login.views.LocalMobile;
import com.sdk.mobile.manager.login.views.LoginButton;
import com.sdk.mobile.manager.login.views.Logo;
import com.sdk.mobile.manager.login.views.NavigationBar;
import com.sdk.mobile.manager.login.views.OtherLogin;
import com.sdk.mobile.manager.login.views.Protocol;

import java.io.Serializable;
import java.util.List;

/*自定义登录界面*/
public class UiConfig implements Serializable {
    /**
     * Defaults to 0 when neither the setter nor a constructor sets it.
     */
    private int background;//背景颜色
    /**
     * These element objects stay null until their setters run, because no constructor takes them;
     * CucWebViewActivity checks getNavigationBar for null before using it.
     */
    private Logo logo;
    private Brand brand;
    private LoginButton loginButton;
    private LocalMobile localMobile;
    private Protocol protocol;
    private NavigationBar navigationBar;
    private AppName appName;
    private Loading loading;
    private OtherLogin otherLogin;
    /**
     * The four-argument constructor and setStarMessage replace this default, and either can set it
     * to null.
     */
    private String starMessage = "请稍后...";
    /**
     * Raw List with no element type; for the config to serialize, every element must itself be
     * serializable.
     */
    private List viewManagers;
    /**
     * With the no-arg constructor, adapterSystemBar and showLoading start true and showProtocolBox
     * starts false.
     */
    private boolean adapterSystemBar = true;
    private boolean showLoading = true;
    private boolean showProtocolBox = false;

    public UiConfig() {
    }

    /**
     * Sets only the message and the three flags; background stays 0 and every element object stays
     * null.
     */
    public UiConfig(String starMessage, boolean adapterSystemBar, boolean showLoading, boolean showProtocolBox) {
        this.starMessage = starMessage;
        this.adapterSystemBar = adapterSystemBar;
        this.showLoading = showLoading;
        this.showProtocolBox = showProtocolBox;
    }

    public AppName getAppName() {
        return appName;
    }

    public int getBackground() {
        return background;
    }

    public Brand getBrand() {
        return brand;
    }

    public Loading getLoading() {
        return loading;
    }

    public LocalMobile getLocalMobile() {
        return localMobile;
    }

    public LoginButton getLoginButton() {
        return loginButton;
    }

    public Logo getLogo() {
        return logo;
    }

    public NavigationBar getNavigationBar() {
        return navigationBar;
    }

    public OtherLogin getOtherLogin() {
        return otherLogin;
    }

    public Protocol getProtocol() {
        return protocol;
    }


    public String getStarMessage() {
        return starMessage;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public boolean isAdapterSystemBar() {
        return adapterSystemBar;
    }

    public boolean isShowProtocolBox() {
        return showProtocolBox;
    }

    public List getViewManagers() {
        return viewManagers;
    }


    public void setAppName(AppName appName) {
        this.appName = appName;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public void setLoading(Loading loading) {
        this.loading = loading;
    }

    public void setOtherLogin(OtherLogin otherLogin) {
        this.otherLogin = otherLogin;
    }

    public void setLocalMobile(LocalMobile localMobile) {
        this.localMobile = localMobile;
    }

    public void setLoginButton(LoginButton loginButton) {
        this.loginButton = loginButton;
    }

    public void setLogo(Logo logo) {
        this.logo = logo;
    }

    public void setNavigationBar(NavigationBar navigationBar) {
        this.navigationBar = navigationBar;
    }

    public void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    public void setStarMessage(String starMessage) {
        this.starMessage = starMessage;
    }

    public void setAdapterSystemBar(boolean adapterSystemBar) {
        this.adapterSystemBar = adapterSystemBar;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setShowProtocolBox(boolean showProtocolBox) {
        this.showProtocolBox = showProtocolBox;
    }

    public void setViewManagers(List viewManagers) {
        this.viewManagers = viewManagers;
    }
}
