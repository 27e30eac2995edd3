/*
 * Stand-in for the JqGame channel SDK's pay order.
 */
package com.kingcheergame.jqgamesdk.bean.cp;

/**
 * Holds every order field as a String, amount and role level included, set through setters only;
 * toString lists each field as name=value, separated by spaces.
 */
public class PaymentInfo {
    private String orderAmount;
    private String subject;
    private String roleName;
    private String cpBillNo;
    private String uid;
    private String serverId;
    private String extraInfo;
    private String remark;
    private String roleLevel;
    private String roleId;
    private String partyName;
    private String serverName;

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setCpBillNo(String cpBillNo) {
        this.cpBillNo = cpBillNo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public String toString() {
        return "orderAmount=" + orderAmount + " " + "subject=" + subject + " " + "roleName=" + roleName + " " + "cpBillNo=" + cpBillNo + " " + "uid=" + uid + " " + "serverId=" + serverId + " " + "extraInfo=" + extraInfo + " " + "remark=" + remark + " " + "roleLevel=" + roleLevel + " " + "roleId=" + roleId + " " + "partyName=" + partyName + " " + "serverName=" + serverName;
    }
}
