/*
 * Exposes device identifiers under the names QySDK expects, each getter forwarding to the matching
 * DeviceInfo2 method. The app version name is read once in the constructor and stays an empty
 * string if the package lookup fails.
 */
package com.pellaro.utils;

import android.content.Context;

import com.cy.utils.DeviceInfo2;

/**
 * QySDK使用的设备信息，取自DeviceInfo2
 */
public class DeviceInfo extends DeviceInfo2 {
	private String appVersion = "";

	public DeviceInfo(Context context) {
		super(context);
		try {
			appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
	}

	public String getImei() {
		return getDeviceId();
	}

	public String getDeviceScreen() {
		return getResolution();
	}

	public String getSerialId() {
		return getSimSerialNumber();
	}

	public String getNativePhoneNumber() {
		return getPhoneNumber();
	}

	public String getSystemVer() {
		return getOsVersion();
	}

	public String getModel() {
		return getDeviceModel();
	}

	public String getImsi() {
		return getSubscriberId();
	}

	public String getMac() {
		return getNetworkAddress();
	}

	public String getDetoken() {
		return getDeviceHash();
	}

	public String getAppVersion() {
		return appVersion;
	}
}
