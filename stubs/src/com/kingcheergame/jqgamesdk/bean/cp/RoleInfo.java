/*
 * Stand-in for the JqGame channel SDK's role report.
 */
package com.kingcheergame.jqgamesdk.bean.cp;

/**
 * Role report Strings set one by one; toString prints name=value pairs.
 */
public class RoleInfo {
    private String uid;
    private String gameServerId;
    private String roleId;
    private String roleLev;
    private String roleName;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLev(String roleLev) {
        this.roleLev = roleLev;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    @Override
    public String toString() {
        return "uid=" + uid + " " + "gameServerId=" + gameServerId + " " + "roleId=" + roleId + " " + "roleLev=" + roleLev + " " + "roleName=" + roleName;
    }
}
