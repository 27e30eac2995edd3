/*
 * Role data that the game passes to PoolSdkHelper.submitRoleData, which forwards it to the channel
 * and passes getRoleID to the listener. Fields are stored as given, with no checks. String fields
 * stay null until set, and the two time fields stay 0.
 */
package com.sybevio.app.sdk.framework;

/**
 * 角色信息；callType 1 进入游戏，2 创建角色，3 角色升级
 */
public class PoolRoleInfo {
    /**
     * Stored as a string, so the values listed in the class comment arrive as "1", "2" and "3".
     */
    private String callType;
    private String roleID;
    private String serverID;
    private String serverName;
    private String custom;
    private String roleName;
    private String roleSex;
    private String roleLevel;
    private String diamond;
    private String partyName;
    private String roleType;
    private String vipLevel;
    private String moneyType;
    /**
     * Plain long fields default to 0, so an unset creation or change time cannot be told apart
     * from an explicit 0.
     */
    private long roleCTime;
    private long roleChangeTime;

    public String getCallType() {
        return callType;
    }

    /**
     * PoolSdkHelper.submitRoleData also uses this as the message it passes to onRoleDataSuccess; a
     * null role ID goes through as null.
     */
    public String getRoleID() {
        return roleID;
    }

    public String getServerID() {
        return serverID;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleSex(String roleSex) {
        this.roleSex = roleSex;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public void setRoleChangeTime(long roleChangeTime) {
        this.roleChangeTime = roleChangeTime;
    }
}
