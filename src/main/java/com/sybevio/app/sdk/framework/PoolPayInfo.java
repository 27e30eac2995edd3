/*
 * Holds one payment request from the game as strings; setters store and getters return values
 * unchanged, with no validation. PoolPayCreateOrder copies amount, serverID, roleID, productID,
 * productName, exchange and custom into its order form. The other fields reach the channel only
 * through PoolProxy.pay, which receives the whole object.
 */
package com.sybevio.app.sdk.framework;

/**
 * 游戏的支付请求
 */
public class PoolPayInfo {
    /**
     * Amount is kept as text and goes into the order form as it is, so any formatting has to
     * happen before setAmount, since nothing here parses or rounds it.
     */
    private String amount;
    private String serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private String productID;
    private String productName;
    private String productDesc;
    private String exchange;
    /**
     * Passed through to the order form under the key custom; a value that was never set goes in as
     * null.
     */
    private String custom;
    private String otherInfo;

    public String getAmount() {
        return amount;
    }

    public String getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getExchange() {
        return exchange;
    }

    public String getCustom() {
        return custom;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }
}
