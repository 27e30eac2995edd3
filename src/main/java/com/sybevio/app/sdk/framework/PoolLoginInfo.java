/*
 * Plain holder for one login result; each setter stores a string and its getter returns it
 * unchanged, with no checks or defaults. PoolProxy.createLoginInfo makes a new one with userType
 * already filled in from the config, and every other field stays null until it is set.
 */
package com.sybevio.app.sdk.framework;

/**
 * 渠道登录信息，经游戏服务器校验后交给游戏
 */
public class PoolLoginInfo {
    private String token;
    private String timestamp;
    private String openId;
    private String custom;
    private String userName;
    private String userType;
    private String serverSign;

    public String getToken() {
        return token;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the value stored by setOpenId; the getter writes the suffix in capitals and the
     * setter does not, so search for both spellings when renaming.
     */
    public String getOpenID() {
        return openId;
    }

    public String getCustom() {
        return custom;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public String getServerSign() {
        return serverSign;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setServerSign(String serverSign) {
        this.serverSign = serverSign;
    }
}
