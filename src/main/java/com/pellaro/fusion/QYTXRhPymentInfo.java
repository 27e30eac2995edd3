/*
 * Holds one set of payment fields with getters and setters and no logic or validation. appid is an
 * int and every other value is a String. payself and purl are public fields as well as having
 * accessors, and share their names with the pay reply members that QYTXFusionRequest.payJson
 * reads.
 */
package com.pellaro.fusion;

public class QYTXRhPymentInfo {
	private String agent;
	private String amount;
	private String appKey;
	private int appid;
	private String billno;
	private String extrainfo;
	private String istest;
	/**
	 * Stored as a String, whereas payJson reads the reply's payself as an int. It can be read
	 * directly or through getPayself.
	 */
	public String payself;

	public String getPayself() {
		return payself;
	}

	public void setPayself(String payself) {
		this.payself = payself;
	}
	
	public String getPurl() {
		return purl;
	}

	public void setPurl(String purl) {
		this.purl = purl;
	}

	/**
	 * Declared after its accessors but public like payself. It is null until set.
	 */
	public String purl;
	private String roleid;
	private String rolelevel;
	private String rolename;
	private String serverid;
	private String subject;
	private String uid;

	/**
	 * Leaves every String field null and appid at 0 until the setters run.
	 */
	public QYTXRhPymentInfo() {
		super();
	}

	public String getAgent() {
		return this.agent;
	}

	public String getAmount() {
		return this.amount;
	}

	public String getAppKey() {
		return this.appKey;
	}

	public int getAppid() {
		return this.appid;
	}

	public String getBillno() {
		return this.billno;
	}

	public String getExtrainfo() {
		return this.extrainfo;
	}

	public String getIstest() {
		return this.istest;
	}

	public String getRoleid() {
		return this.roleid;
	}

	public String getRolelevel() {
		return this.rolelevel;
	}

	public String getRolename() {
		return this.rolename;
	}

	public String getServerid() {
		return this.serverid;
	}

	public String getSubject() {
		return this.subject;
	}

	public String getUid() {
		return this.uid;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setAppid(int appid) {
		this.appid = appid;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}

	public void setExtrainfo(String extrainfo) {
		this.extrainfo = extrainfo;
	}

	public void setIstest(String istest) {
		this.istest = istest;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public void setRolelevel(String rolelevel) {
		this.rolelevel = rolelevel;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
