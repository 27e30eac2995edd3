/*
 * Wraps private SharedPreferences files with string get and put, and keeps up to five recent
 * accounts in one file. getContentList reads numbered keys from 1 until the first empty account;
 * saveAccount drops any entry with the same account, puts the new one first, clears the file and
 * rewrites the first five entries with encrypted passwords.
 */
package com.pellaro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 偏好存储。账号按最近登录排在前面（qyaccount_1 为最近一个），密码用AESCrypt加密保存。
 */
public class Seference {
	private static final String ACCOUNT_FILE = "qyaccount_file_name";
	private static final int MAX_ACCOUNTS = 5;
	private Context context;

	public Seference(Context context) {
		this.context = context;
	}

	public void savePreferenceData(String file, String key, String value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public String getPreferenceData(String file, String key) {
		// A missing key reads as an empty string, which the account code takes as the end of the
		// list.
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}

	public boolean isExitData() {
		return !getPreferenceData(ACCOUNT_FILE, "qyaccount_1").equals("");
	}

	public String getContentPW(String key) {
		try {
			return new AESCrypt().decrypt(getPreferenceData(ACCOUNT_FILE, key));
		} catch (Exception e) {
			// Any decryption failure gives an empty password instead of an exception.
			return "";
		}
	}

	public List<HashMap<String, String>> getContentList() {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		// Reading stops at the first empty account key, so a gap in the numbering hides every
		// later entry.
		for (int i = 1; !getPreferenceData(ACCOUNT_FILE, "qyaccount_" + i).equals(""); i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("account", getPreferenceData(ACCOUNT_FILE, "qyaccount_" + i));
			map.put("password", getContentPW("qypassword_" + i));
			map.put("uid", getPreferenceData(ACCOUNT_FILE, "qyuid_" + i));
			list.add(map);
		}
		// Returns null, not an empty list, when no account is stored, so callers must check for
		// it.
		return list.isEmpty() ? null : list;
	}

	public void saveAccount(String account, String password, String uid) {
		List<HashMap<String, String>> list = getContentList();
		if (list == null) {
			list = new ArrayList<HashMap<String, String>>();
		}
		for (int i = list.size() - 1; i >= 0; i--) {
			// Walking backwards lets entries be removed without shifting indexes not yet visited.
			if (list.get(i).get("account").equals(account)) {
				list.remove(i);
			}
		}
		HashMap<String, String> newest = new HashMap<String, String>();
		newest.put("account", account);
		newest.put("password", password);
		newest.put("uid", uid);
		list.add(0, newest);
		// Clearing first means entries past MAX_ACCOUNTS vanish: with five stored and a new
		// account, the list grows to six and the oldest is not rewritten.
		SharedPreferences.Editor editor = context.getSharedPreferences(ACCOUNT_FILE, Context.MODE_PRIVATE).edit().clear();
		for (int i = 0; i < list.size() && i < MAX_ACCOUNTS; i++) {
			editor.putString("qyaccount_" + (i + 1), list.get(i).get("account"));
			editor.putString("qyuid_" + (i + 1), list.get(i).get("uid"));
			try {
				editor.putString("qypassword_" + (i + 1), new AESCrypt().encrypt(list.get(i).get("password")));
			} catch (Exception e) {
				// If encryption fails the account is kept but its password reads back empty.
				editor.putString("qypassword_" + (i + 1), "");
			}
		}
		editor.commit();
	}
}
